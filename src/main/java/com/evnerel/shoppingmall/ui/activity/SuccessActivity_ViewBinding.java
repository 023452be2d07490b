/*
 * Fills SuccessActivity's titleEt and timeTv from the given view, failing at construction if
 * either id is missing or is not a TextView. unbind clears both fields and the target reference,
 * so any later call throws.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerel.shoppingmall.R;

public class SuccessActivity_ViewBinding<T extends SuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleEt = Utils.findRequiredViewAsType(source, R.id._title_et, "field 'titleEt'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here, not silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleEt = null;
    target.timeTv = null;

    this.target = null;
  }
}
