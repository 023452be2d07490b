/*
 * Finds each required view of HomeFragment by id in the inflated layout and stores it in the
 * fragment's fields. It also routes clicks on the search bar and the location view to
 * HomeFragment.onClick. HomeFragment creates it through ButterKnife.bind in onCreateView and calls
 * unbind in onDestroyView, which clears those fields and detaches the click listeners.
 */
package com.evnerel.shoppingmall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.utils.Swiprefshlayoutview;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  private View layoutSearchView;

  private View txtLocationView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted text names the field in that message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.home_icon, "field 'icon'", RecyclerView.class);
    target.best = Utils.findRequiredViewAsType(source, R.id.home_best, "field 'best'", RecyclerView.class);
    target.hot = Utils.findRequiredViewAsType(source, R.id.home_hot, "field 'hot'", RecyclerView.class);
    target.swiprefshlayoutview = Utils.findRequiredViewAsType(source, R.id.home_swiprefshlayoutview, "field 'swiprefshlayoutview'", Swiprefshlayoutview.class);
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch' and method 'onClick'");
    target.layoutSearch = Utils.castView(view, R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
    // The clickable views are kept so unbind can remove their listeners later.
    layoutSearchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", ScrollView.class);
    target.bannerPager = Utils.findRequiredViewAsType(source, R.id.view_home, "field 'bannerPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.txt_location, "field 'txtLocation' and method 'onClick'");
    target.txtLocation = Utils.castView(view, R.id.txt_location, "field 'txtLocation'", LinearLayout.class);
    txtLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.best = null;
    target.hot = null;
    target.swiprefshlayoutview = null;
    target.layoutSearch = null;
    target.layoutContainer = null;
    target.bannerPager = null;
    target.txtLocation = null;

    // Detaching the listeners drops the views' references to the fragment.
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    txtLocationView.setOnClickListener(null);
    txtLocationView = null;
  }
}
