/*
 * Binds ApplicationActivity's toolbar, order summary views and two option rows, and sends taps on
 * either row to the activity's single onClick with the tapped view. The activity then switches on
 * the view's id. unbind nulls every bound field, detaches both listeners, and throws if called a
 * second time.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.shoppingmall.R;

public class ApplicationActivity_ViewBinding<T extends ApplicationActivity> implements Unbinder {
  protected T target;

  /**
   * The two row views are held here because unbind clears the target's fields before it removes
   * the listeners.
   */
  private View viewApplicationTuihuo;

  private View viewApplicationTuikuan;

  @UiThread
  public ApplicationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.orderMessageIcon = Utils.findRequiredViewAsType(source, R.id.order_message_icon, "field 'orderMessageIcon'", ImageView.class);
    target.orderMessageTitle = Utils.findRequiredViewAsType(source, R.id.order_message_title, "field 'orderMessageTitle'", TextView.class);
    target.orderMessageMoney = Utils.findRequiredViewAsType(source, R.id.order_message_money, "field 'orderMessageMoney'", TextView.class);
    target.orderMessageNumber = Utils.findRequiredViewAsType(source, R.id.order_message_number, "field 'orderMessageNumber'", TextView.class);
    target.orderMessage = Utils.findRequiredViewAsType(source, R.id.order_message, "field 'orderMessage'", LinearLayout.class);
    // Each row is looked up once as a plain View and then cast, so the field and the listener are
    // attached to the same instance.
    view = Utils.findRequiredView(source, R.id.application_tuihuo, "field 'applicationTuihuo' and method 'onClick'");
    target.applicationTuihuo = Utils.castView(view, R.id.application_tuihuo, "field 'applicationTuihuo'", LinearLayout.class);
    viewApplicationTuihuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets onClick tell the two rows apart by getId; both listeners call the same
        // method.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.application_tuikuan, "field 'applicationTuikuan' and method 'onClick'");
    target.applicationTuikuan = Utils.castView(view, R.id.application_tuikuan, "field 'applicationTuikuan'", LinearLayout.class);
    viewApplicationTuikuan = view;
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
    target.applicationTuihuo = null;
    target.applicationTuikuan = null;

    // Each anonymous listener captures target, so clearing them releases the rows' hold on the
    // activity.
    viewApplicationTuihuo.setOnClickListener(null);
    viewApplicationTuihuo = null;
    viewApplicationTuikuan.setOnClickListener(null);
    viewApplicationTuikuan = null;

    this.target = null;
  }
}
