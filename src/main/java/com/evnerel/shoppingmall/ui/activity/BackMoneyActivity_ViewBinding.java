/*
 * Connects BackMoneyActivity to its layout. The constructor finds eighteen views inside the given
 * source view by resource id and stores each one, cast to the stated widget type, in the matching
 * field of the target activity. unbind later sets those same fields back to null and drops the
 * target, so a binding is filled once and cleared once. Both methods must list the same fields, or
 * a view stays referenced after unbind.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerel.shoppingmall.R;

public class BackMoneyActivity_ViewBinding<T extends BackMoneyActivity> implements Unbinder {
  /**
   * Held from the constructor until unbind. It is null once unbind has run, which is how a second
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public BackMoneyActivity_ViewBinding(T target, View source) {
    // These assignments write the target's fields directly, so each bound field of
    // BackMoneyActivity must stay visible to this package; making one private breaks this class.
    this.target = target;

    // The quoted text only names the field in the error raised when the id is absent from source
    // or its view is not of the given class.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.orderBackmoneyStates = Utils.findRequiredViewAsType(source, R.id.order_backmoney_states, "field 'orderBackmoneyStates'", TextView.class);
    target.orderBackmoneyTime = Utils.findRequiredViewAsType(source, R.id.order_backmoney_time, "field 'orderBackmoneyTime'", TextView.class);
    target.orderMessageIcon = Utils.findRequiredViewAsType(source, R.id.order_message_icon, "field 'orderMessageIcon'", ImageView.class);
    target.orderMessageTitle = Utils.findRequiredViewAsType(source, R.id.order_message_title, "field 'orderMessageTitle'", TextView.class);
    target.orderMessageChicun = Utils.findRequiredViewAsType(source, R.id.order_message_chicun, "field 'orderMessageChicun'", TextView.class);
    target.orderMessageMoney = Utils.findRequiredViewAsType(source, R.id.order_message_money, "field 'orderMessageMoney'", TextView.class);
    target.orderMessageNumber = Utils.findRequiredViewAsType(source, R.id.order_message_number, "field 'orderMessageNumber'", TextView.class);
    target.orderMessage = Utils.findRequiredViewAsType(source, R.id.order_message, "field 'orderMessage'", LinearLayout.class);
    target.orderDescNumber = Utils.findRequiredViewAsType(source, R.id.order_desc_number, "field 'orderDescNumber'", TextView.class);
    target.orderBackmoneyMoney = Utils.findRequiredViewAsType(source, R.id.order_backmoney_money, "field 'orderBackmoneyMoney'", TextView.class);
    target.orderBackmoneyQuiest = Utils.findRequiredViewAsType(source, R.id.order_backmoney_quiest, "field 'orderBackmoneyQuiest'", TextView.class);
    target.orderBackmoneyTimes = Utils.findRequiredViewAsType(source, R.id.order_backmoney_times, "field 'orderBackmoneyTimes'", TextView.class);
    target.orderBackmoneyNum = Utils.findRequiredViewAsType(source, R.id.order_backmoney_num, "field 'orderBackmoneyNum'", TextView.class);
    // rlPay and btnDrawback are cast to TextView, so the layout entries with these ids must be
    // TextView instances or subclasses.
    target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", TextView.class);
    target.btnDrawback = Utils.findRequiredViewAsType(source, R.id.btn_drawback, "field 'btnDrawback'", TextView.class);
    target.mains = Utils.findRequiredViewAsType(source, R.id.mains, "field 'mains'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws with this message rather than failing at
    // the first field write.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbar = null;
    target.orderBackmoneyStates = null;
    target.orderBackmoneyTime = null;
    target.orderMessageIcon = null;
    target.orderMessageTitle = null;
    target.orderMessageChicun = null;
    target.orderMessageMoney = null;
    target.orderMessageNumber = null;
    target.orderMessage = null;
    target.orderDescNumber = null;
    target.orderBackmoneyMoney = null;
    target.orderBackmoneyQuiest = null;
    target.orderBackmoneyTimes = null;
    target.orderBackmoneyNum = null;
    target.rlPay = null;
    target.btnDrawback = null;
    target.mains = null;

    // Cleared last, so this binding no longer reaches the activity.
    this.target = null;
  }
}
