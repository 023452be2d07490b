/*
 * Looks up three image and text views of the popup by id in a source view, assigns them to the
 * target's fields, and clears them again on unbind.
 */
package com.evnerel.shoppingmall.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerel.shoppingmall.R;

public class SelectPicPopupWindow_ViewBinding<T extends SelectPicPopupWindow> implements Unbinder {
  protected T target;

  @UiThread
  public SelectPicPopupWindow_ViewBinding(T target, View source) {
    this.target = target;

    target.alertDialogImg = Utils.findRequiredViewAsType(source, R.id.alert_dialog_img, "field 'alertDialogImg'", ImageView.class);
    target.alertDialogMoney = Utils.findRequiredViewAsType(source, R.id.alert_dialog_money, "field 'alertDialogMoney'", TextView.class);
    target.alertDialogKs = Utils.findRequiredViewAsType(source, R.id.alert_dialog_ks, "field 'alertDialogKs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.alertDialogImg = null;
    target.alertDialogMoney = null;
    target.alertDialogKs = null;

    this.target = null;
  }
}
