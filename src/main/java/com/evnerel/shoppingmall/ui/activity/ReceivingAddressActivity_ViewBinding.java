/*
 * Connects ReceivingAddressActivity's annotated fields to the views found under a source view, and
 * routes taps on the add-address text to onViewClicked. The constructor fills every field and sets
 * the one listener. unbind clears both and may run only once.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.utils.Swiprefshlayoutview;

public class ReceivingAddressActivity_ViewBinding<T extends ReceivingAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener, which holds a reference to the target.
   */
  private View addAddressView;

  @UiThread
  public ReceivingAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view has a different type.
    target.defaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'defaultView'", RelativeLayout.class);
    target.addList = Utils.findRequiredViewAsType(source, R.id.add_list, "field 'addList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClicked'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    addAddressView = view;
    // DebouncingOnClickListener ignores a click that lands before the previous one has been
    // handled, so a quick double tap starts AddAddressActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.defaultLayout = Utils.findRequiredViewAsType(source, R.id.default_layout, "field 'defaultLayout'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshRece = Utils.findRequiredViewAsType(source, R.id.refresh_rece, "field 'refreshRece'", Swiprefshlayoutview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultView = null;
    target.addList = null;
    target.tvAddAddress = null;
    target.defaultLayout = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.refreshRece = null;

    // Clearing the listener drops the view's reference to the target, so a view that outlives the
    // activity does not keep the activity alive.
    addAddressView.setOnClickListener(null);
    addAddressView = null;

    this.target = null;
  }
}
