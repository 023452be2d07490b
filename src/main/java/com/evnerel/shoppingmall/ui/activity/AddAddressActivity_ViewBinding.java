/*
 * Binds AddAddressActivity's view fields to the views in its layout and routes clicks on four of
 * them to onViewClicked. The constructor looks up each view by id, throwing with the field's
 * description if a required view is missing or has the wrong type. It keeps the clickable views so
 * unbind can detach their listeners. unbind clears every field and listener it set and may be
 * called only once; a second call throws.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.ui.widgets.PhoneNumberVerificationView;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are held only so unbind can remove their listeners.
   */
  private View addAddressView;

  private View cityShengView;

  private View cityCityView;

  private View cityQuyuView;

  @UiThread
  public AddAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.userphoneNumber = Utils.findRequiredViewAsType(source, R.id.userphone_number, "field 'userphoneNumber'", PhoneNumberVerificationView.class);
    target.choiceAddress = Utils.findRequiredViewAsType(source, R.id.choice_address, "field 'choiceAddress'", TextView.class);
    target.detailedAddress = Utils.findRequiredViewAsType(source, R.id.detailed_address, "field 'detailedAddress'", EditText.class);
    target.defaultAddress = Utils.findRequiredViewAsType(source, R.id.default_address, "field 'defaultAddress'", CheckBox.class);
    // The description string names the field and method that need this view and appears in the
    // exception if the id is not found.
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClicked'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    addAddressView = view;
    // A debouncing listener ignores a click that arrives before the previous one has been released
    // on the main thread, so a quick double tap on submit triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_sheng, "field 'citySheng' and method 'onViewClicked'");
    target.citySheng = Utils.castView(view, R.id.city_sheng, "field 'citySheng'", LinearLayout.class);
    cityShengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.choiceCity = Utils.findRequiredViewAsType(source, R.id.choice_city, "field 'choiceCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.city_city, "field 'cityCity' and method 'onViewClicked'");
    target.cityCity = Utils.castView(view, R.id.city_city, "field 'cityCity'", LinearLayout.class);
    cityCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.choiceQuyu = Utils.findRequiredViewAsType(source, R.id.choice_quyu, "field 'choiceQuyu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.city_quyu, "field 'cityQuyu' and method 'onViewClicked'");
    target.cityQuyu = Utils.castView(view, R.id.city_quyu, "field 'cityQuyu'", LinearLayout.class);
    cityQuyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this guard rejects any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtName = null;
    target.userphoneNumber = null;
    target.choiceAddress = null;
    target.detailedAddress = null;
    target.defaultAddress = null;
    target.tvAddAddress = null;
    target.citySheng = null;
    target.choiceCity = null;
    target.cityCity = null;
    target.choiceQuyu = null;
    target.cityQuyu = null;

    // Removing the listeners stops the views from holding references to the activity through the
    // anonymous listeners.
    addAddressView.setOnClickListener(null);
    addAddressView = null;
    cityShengView.setOnClickListener(null);
    cityShengView = null;
    cityCityView.setOnClickListener(null);
    cityCityView = null;
    cityQuyuView.setOnClickListener(null);
    cityQuyuView = null;

    // Cleared last, after every field and listener, so the guard above only trips once unbinding
    // has fully finished.
    this.target = null;
  }
}
