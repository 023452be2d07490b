/*
 * Wires AddPayCard's annotated view fields to the inflated layout and routes taps on the pay
 * button to AddPayCard.onClick. unbind undoes both steps and can run only once.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.shoppingmall.R;

public class AddPayCard_ViewBinding<T extends AddPayCard> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after target.tvPay has been cleared.
   */
  private View viewTvPay;

  @UiThread
  public AddPayCard_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etBankNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'etBankNumber'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    // The description string is used in the error raised when the layout has no tv_pay view.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", Button.class);
    viewTvPay = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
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
    target.etBankNumber = null;
    target.etName = null;
    target.etCardNumber = null;
    target.tvPay = null;

    // The anonymous listener captures target, so removing it drops the button's reference to the
    // activity.
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;

    this.target = null;
  }
}
