/*
 * Connects RegisterActivity's annotated fields to the views under a source view. Taps on the
 * send-code button, the agreement text and the register text all go to the single onClick, which
 * tells them apart by view id. The constructor fills every field and sets three listeners. unbind
 * reverses both and may run only once.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.shoppingmall.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so that unbind can take their listeners off.
   */
  private View sendCodeView;

  private View registerXyView;

  private View registerView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is absent
    // or the view is not of the given type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd_2, "field 'etPwd2'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", TextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one was handled,
    // which keeps a double tap from sending two code requests; the checks in onClick run after
    // this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_xy, "field 'tvRegisterXy' and method 'onClick'");
    target.tvRegisterXy = Utils.castView(view, R.id.tv_register_xy, "field 'tvRegisterXy'", TextView.class);
    registerXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    registerView = view;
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
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.etPhone = null;
    target.etCode = null;
    target.etPwd = null;
    target.etPwd2 = null;
    target.btnSendCode = null;
    target.tvRegisterXy = null;
    target.tvRegister = null;

    // Removing each listener breaks the reference from the view to the activity that the anonymous
    // listeners hold.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    registerXyView.setOnClickListener(null);
    registerXyView = null;
    registerView.setOnClickListener(null);
    registerView = null;

    this.target = null;
  }
}
