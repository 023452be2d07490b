/*
 * Connects OrderDetailsActivity's annotated fields to the views in a source layout, stopping with
 * an error when a required view is missing or has the wrong type. The rl_pay and btn_drawback
 * views also get click listeners that forward to the activity's single onClick. unbind reverses
 * all of this: it clears every field, detaches both listeners and drops the target, so a second
 * call throws.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.shoppingmall.R;

public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  /**
   * Activity being bound; it stays referenced until unbind sets this to null.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener set on this view.
   */
  private View rlPayView;

  private View btnDrawbackView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time with the quoted field description if the id is absent or the
    // view is not the given class, so a layout change shows up on opening the screen rather than
    // on first use.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.orserDetailsStates = Utils.findRequiredViewAsType(source, R.id.orser_details_states, "field 'orserDetailsStates'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvUrserName = Utils.findRequiredViewAsType(source, R.id.tv_urser_name, "field 'tvUrserName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.llCitySelect = Utils.findRequiredViewAsType(source, R.id.ll_city_select, "field 'llCitySelect'", LinearLayout.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsFright = Utils.findRequiredViewAsType(source, R.id.tv_goods_fright, "field 'tvGoodsFright'", TextView.class);
    target.tvSaleTicketName = Utils.findRequiredViewAsType(source, R.id.tv_saleTicket_name, "field 'tvSaleTicketName'", TextView.class);
    target.tvSaleTicketPrice = Utils.findRequiredViewAsType(source, R.id.tv_saleTicket_price, "field 'tvSaleTicketPrice'", TextView.class);
    target.rlSaleTicket = Utils.findRequiredViewAsType(source, R.id.rl_sale_ticket, "field 'rlSaleTicket'", RelativeLayout.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.rlVip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.fukuan = Utils.findRequiredViewAsType(source, R.id.fukuan, "field 'fukuan'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.orderDescNumber = Utils.findRequiredViewAsType(source, R.id.order_desc_number, "field 'orderDescNumber'", TextView.class);
    target.orderDescTime = Utils.findRequiredViewAsType(source, R.id.order_desc_time, "field 'orderDescTime'", TextView.class);
    // The view is found and cast in separate steps because the same view both fills the field and
    // takes the click listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rl_pay, "field 'rlPay' and method 'onClick'");
    target.rlPay = Utils.castView(view, R.id.rl_pay, "field 'rlPay'", TextView.class);
    rlPayView = view;
    // The debouncing listener collapses rapid repeat taps into one call, so a double tap does not
    // start payment or send a request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same steps as rl_pay; both views forward to the same onClick, which tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.btn_drawback, "field 'btnDrawback' and method 'onClick'");
    target.btnDrawback = Utils.castView(view, R.id.btn_drawback, "field 'btnDrawback'", TextView.class);
    btnDrawbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.orderinfoRec = Utils.findRequiredViewAsType(source, R.id.orderinfo_rec, "field 'orderinfoRec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, whose target would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared so the activity holds no views after unbind.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.orserDetailsStates = null;
    target.ivIcon = null;
    target.tvUrserName = null;
    target.userPhone = null;
    target.tvUserAddress = null;
    target.llCitySelect = null;
    target.tvOrderPrice = null;
    target.tvGoodsPrice = null;
    target.tvGoodsFright = null;
    target.tvSaleTicketName = null;
    target.tvSaleTicketPrice = null;
    target.rlSaleTicket = null;
    target.tvVipPrice = null;
    target.rlVip = null;
    target.tvCouponPrice = null;
    target.rlCoupon = null;
    target.fukuan = null;
    target.totalPrice = null;
    target.orderDescNumber = null;
    target.orderDescTime = null;
    target.rlPay = null;
    target.btnDrawback = null;
    target.orderinfoRec = null;

    // Removing the listeners breaks the views' references back to the target through the anonymous
    // classes.
    rlPayView.setOnClickListener(null);
    rlPayView = null;
    btnDrawbackView.setOnClickListener(null);
    btnDrawbackView = null;

    // Cleared last, so the guard above throws on any later call.
    this.target = null;
  }
}
