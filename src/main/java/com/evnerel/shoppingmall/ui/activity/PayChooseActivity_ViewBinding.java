/*
 * Connects PayChooseActivity's annotated fields to views in its layout and routes clicks on the
 * card-adding row and the two payment buttons to its onClick. The constructor looks up each view
 * by id and fails if one is missing or of the wrong type. It keeps the three clickable views so
 * that unbind can detach their listeners. unbind nulls every bound field and may run only once.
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

public class PayChooseActivity_ViewBinding<T extends PayChooseActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks bindings that were already released.
   */
  protected T target;

  private View mineSetView;

  private View wechatPayView;

  private View aliPayView;

  @UiThread
  public PayChooseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into its field and kept for
    // unbind.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.shoopIcon = Utils.findRequiredViewAsType(source, R.id.shoop_icon, "field 'shoopIcon'", ImageView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.activityPayment = Utils.findRequiredViewAsType(source, R.id.activity_payment, "field 'activityPayment'", LinearLayout.class);
    target.payRecele = Utils.findRequiredViewAsType(source, R.id.pay_recele, "field 'payRecele'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mine_set, "field 'mineSet' and method 'onClick'");
    target.mineSet = Utils.castView(view, R.id.mine_set, "field 'mineSet'", RelativeLayout.class);
    mineSetView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one double tap does not send two
    // payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_Pay, "field 'wechatPay' and method 'onClick'");
    target.wechatPay = Utils.castView(view, R.id.wechat_Pay, "field 'wechatPay'", LinearLayout.class);
    wechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_Pay, "field 'aliPay' and method 'onClick'");
    target.aliPay = Utils.castView(view, R.id.ali_Pay, "field 'aliPay'", LinearLayout.class);
    aliPayView = view;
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
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbar = null;
    target.shoopIcon = null;
    target.tvOrderNum = null;
    target.tvTotalPrice = null;
    target.activityPayment = null;
    target.payRecele = null;
    target.mineSet = null;
    target.wechatPay = null;
    target.aliPay = null;

    // The listeners capture target, so removing them stops these views from holding on to the
    // activity.
    mineSetView.setOnClickListener(null);
    mineSetView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;

    // Clearing target last makes any later unbind fail the check above.
    this.target = null;
  }
}
