/*
 * Binds NewConfirmOrderActivity's views. It fills the toolbar, address, price and list fields, and
 * routes clicks on the address row and the submit button to the activity's onClick(View). unbind
 * clears those fields, detaches both listeners and then the target. It throws if called a second
 * time.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.shoppingmall.R;

public class NewConfirmOrderActivity_ViewBinding<T extends NewConfirmOrderActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  /**
   * Both clickable views are kept so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View citySelectView;

  private View submitOrderView;

  @UiThread
  public NewConfirmOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing from source
    // or holds a view of another class.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvUrserName = Utils.findRequiredViewAsType(source, R.id.tv_urser_name, "field 'tvUrserName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.userAddressDefault = Utils.findRequiredViewAsType(source, R.id.user_address_default, "field 'userAddressDefault'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    // The address row is fetched as a View because it serves both the field and the click binding.
    // castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_city_select, "field 'llCitySelect' and method 'onClick'");
    target.llCitySelect = Utils.castView(view, R.id.ll_city_select, "field 'llCitySelect'", LinearLayout.class);
    citySelectView = view;
    // Debounced listener. It captures target, so it stays attached until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotalPriceHeji = Utils.findRequiredViewAsType(source, R.id.tv_total_price_heji, "field 'tvTotalPriceHeji'", TextView.class);
    // The button with id bt_cancel_order fills the field btSubmitOrder. Its click goes to the same
    // onClick as the address row, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.bt_cancel_order, "field 'btSubmitOrder' and method 'onClick'");
    target.btSubmitOrder = Utils.castView(view, R.id.bt_cancel_order, "field 'btSubmitOrder'", Button.class);
    submitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The RecyclerView is only bound here. The activity sets its layout manager and adapter.
    target.newConfirmRec = Utils.findRequiredViewAsType(source, R.id.new_confirm_rec, "field 'newConfirmRec'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvFeightMoney = Utils.findRequiredViewAsType(source, R.id.tv_feight_money, "field 'tvFeightMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvUrserName = null;
    target.userPhone = null;
    target.userAddressDefault = null;
    target.tvUserAddress = null;
    target.llCitySelect = null;
    target.tvTotalPriceHeji = null;
    target.btSubmitOrder = null;
    target.newConfirmRec = null;
    target.tvTotalPrice = null;
    target.tvFeightMoney = null;

    // Listeners are removed before the views are dropped, so neither view keeps the activity
    // reachable through the captured target.
    citySelectView.setOnClickListener(null);
    citySelectView = null;
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;

    this.target = null;
  }
}
