/*
 * Connects SaleMoneyActivity's view fields to views in the given source by id, and routes clicks
 * on the reason row and the submit view to the activity's onClick. The constructor does all
 * lookups at once, so any missing view or wrong type fails during binding rather than at first
 * use. unbind undoes the work: it clears every field and detaches both click listeners. A binding
 * may be unbound only once.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.shoppingmall.R;

public class SaleMoneyActivity_ViewBinding<T extends SaleMoneyActivity> implements Unbinder {
  protected T target;

  /**
   * These keep the two clickable views so unbind can remove their listeners after the target's
   * fields are already null.
   */
  private View viewChooseReason;

  private View viewSalePull;

  @UiThread
  public SaleMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has a different type. The quoted text
    // names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.orderMessageIcon = Utils.findRequiredViewAsType(source, R.id.order_message_icon, "field 'orderMessageIcon'", ImageView.class);
    target.orderMessageTitle = Utils.findRequiredViewAsType(source, R.id.order_message_title, "field 'orderMessageTitle'", TextView.class);
    target.orderMessageMoney = Utils.findRequiredViewAsType(source, R.id.order_message_money, "field 'orderMessageMoney'", TextView.class);
    target.orderMessageNumber = Utils.findRequiredViewAsType(source, R.id.order_message_number, "field 'orderMessageNumber'", TextView.class);
    target.orderMessage = Utils.findRequiredViewAsType(source, R.id.order_message, "field 'orderMessage'", LinearLayout.class);
    target.saleReasonTitle = Utils.findRequiredViewAsType(source, R.id.sale_reason_title, "field 'saleReasonTitle'", TextView.class);
    target.saleReason = Utils.findRequiredViewAsType(source, R.id.sale_reason, "field 'saleReason'", TextView.class);
    // The view is fetched once as a plain View and then cast. The same instance therefore gets
    // both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.choose_reason, "field 'chooseReason' and method 'onClick'");
    target.chooseReason = Utils.castView(view, R.id.choose_reason, "field 'chooseReason'", LinearLayout.class);
    viewChooseReason = view;
    // The debouncing listener filters rapid repeat clicks before passing the view on. onClick then
    // branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.saleMoney = Utils.findRequiredViewAsType(source, R.id.sale_money, "field 'saleMoney'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.etRefundMoneyExplain = Utils.findRequiredViewAsType(source, R.id.et_refund_money_explain, "field 'etRefundMoneyExplain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sale_pull, "field 'salePull' and method 'onClick'");
    target.salePull = Utils.castView(view, R.id.sale_pull, "field 'salePull'", TextView.class);
    viewSalePull = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbar = null;
    target.orderMessageIcon = null;
    target.orderMessageTitle = null;
    target.orderMessageMoney = null;
    target.orderMessageNumber = null;
    target.orderMessage = null;
    target.saleReasonTitle = null;
    target.saleReason = null;
    target.chooseReason = null;
    target.saleMoney = null;
    target.tvRefundMoney = null;
    target.etRefundMoneyExplain = null;
    target.salePull = null;

    // Detaching the listeners stops these views from calling into the activity after unbinding.
    viewChooseReason.setOnClickListener(null);
    viewChooseReason = null;
    viewSalePull.setOnClickListener(null);
    viewSalePull = null;

    // Clearing target marks this binding as spent.
    this.target = null;
  }
}
