/*
 * Binds MySettingActivity's views. It fills the activity's toolbar, cache-size label and five
 * clickable controls, and sends a click on any of those five to the activity's onClick(View).
 * unbind clears the activity's fields, detaches every listener, then drops the target. It may run
 * only once.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.shoppingmall.R;

public class MySettingActivity_ViewBinding<T extends MySettingActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled last by unbind. Null marks a finished unbind.
   */
  protected T target;

  /**
   * The five clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View cleanCacheView;

  private View aboutView;

  private View adviceView;

  private View changePwdView;

  private View quitView;

  @UiThread
  public MySettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has another type. The toolbar is checked against the support Toolbar class.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    // Fetched as a View because it feeds both the field and the click binding. castView then
    // checks the LinearLayout type.
    view = Utils.findRequiredView(source, R.id.ll_clean_cache, "field 'llCleanCache' and method 'onClick'");
    target.llCleanCache = Utils.castView(view, R.id.ll_clean_cache, "field 'llCleanCache'", LinearLayout.class);
    cleanCacheView = view;
    // Debounced, so quick repeat taps do not run onClick twice. The listener captures target,
    // which ties the activity to the view until unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method with the clicked view, and onClick switches on
        // its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onClick'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advice, "field 'llAdvice' and method 'onClick'");
    target.llAdvice = Utils.castView(view, R.id.ll_advice, "field 'llAdvice'", LinearLayout.class);
    adviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_pwd, "field 'llChangePwd' and method 'onClick'");
    target.llChangePwd = Utils.castView(view, R.id.ll_change_pwd, "field 'llChangePwd'", LinearLayout.class);
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The quit control is a Button rather than a LinearLayout, so castView checks a different
    // class here.
    view = Utils.findRequiredView(source, R.id.btn_quit, "field 'btnQuit' and method 'onClick'");
    target.btnQuit = Utils.castView(view, R.id.btn_quit, "field 'btnQuit'", Button.class);
    quitView = view;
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
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvCacheSize = null;
    target.llCleanCache = null;
    target.llAbout = null;
    target.llAdvice = null;
    target.llChangePwd = null;
    target.btnQuit = null;

    // Listeners are removed before the references are dropped, so no view keeps reaching the
    // activity through the captured target.
    cleanCacheView.setOnClickListener(null);
    cleanCacheView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    adviceView.setOnClickListener(null);
    adviceView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    quitView.setOnClickListener(null);
    quitView = null;

    this.target = null;
  }
}
