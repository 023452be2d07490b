/*
 * Binds MainActivity's tab bar. It looks up each tab's icon and label and the clickable row around
 * them, and writes them into the activity's fields. A click on any of the four rows goes to the
 * activity's single onViewClicked(View). The constructor needs the activity's layout already in
 * source, because every lookup is required. unbind reverses the binding and may run only once.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.shoppingmall.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Held from construction until unbind. It is null afterwards, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * The click rows are also kept here, so unbind can detach their listeners after it has cleared
   * the activity's fields.
   */
  private View homeFragmentView;

  private View classifyFragmentView;

  private View myFragmentView;

  private View orderFragmentView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent from source or the view is not of the given class.
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    // The row is fetched as a plain View because it serves both the field and the click method.
    // castView then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_home_fragment, "field 'rlHomeFragment' and method 'onViewClicked'");
    target.rlHomeFragment = Utils.castView(view, R.id.rl_home_fragment, "field 'rlHomeFragment'", RelativeLayout.class);
    homeFragmentView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. The anonymous listener captures target,
    // so it must be detached in unbind to let the activity go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the one handler can tell the four rows apart by id.
        target.onViewClicked(v);
      }
    });
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.ivClassify = Utils.findRequiredViewAsType(source, R.id.iv_classify, "field 'ivClassify'", ImageView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_classify_fragment, "field 'rlClassifyFragment' and method 'onViewClicked'");
    target.rlClassifyFragment = Utils.castView(view, R.id.rl_classify_fragment, "field 'rlClassifyFragment'", RelativeLayout.class);
    classifyFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_fragment, "field 'rlMyFragment' and method 'onViewClicked'");
    target.rlMyFragment = Utils.castView(view, R.id.rl_my_fragment, "field 'rlMyFragment'", RelativeLayout.class);
    myFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The order row has a click binding but no field, so only its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_order_fragment, "method 'onViewClicked'");
    orderFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind runs at most once. A second call throws here instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHome = null;
    target.tvHome = null;
    target.rlHomeFragment = null;
    target.ivOrder = null;
    target.tvOrder = null;
    target.ivClassify = null;
    target.tvClassify = null;
    target.rlClassifyFragment = null;
    target.ivMy = null;
    target.tvMy = null;
    target.rlMyFragment = null;

    // Each row's listener is removed before its reference is dropped, so the views no longer reach
    // the activity through the captured target.
    homeFragmentView.setOnClickListener(null);
    homeFragmentView = null;
    classifyFragmentView.setOnClickListener(null);
    classifyFragmentView = null;
    myFragmentView.setOnClickListener(null);
    myFragmentView = null;
    orderFragmentView.setOnClickListener(null);
    orderFragmentView = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
