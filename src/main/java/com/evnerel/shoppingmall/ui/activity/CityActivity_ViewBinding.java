/*
 * Assigns CityActivity's toolbar title, toolbar and region RecyclerView from the source view by
 * id. unbind nulls those three fields and then the target, so a second unbind throws
 * IllegalStateException.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerel.shoppingmall.R;

public class CityActivity_ViewBinding<T extends CityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CityActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in source with a view of the stated class, or the lookup fails naming the
    // quoted field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cityRecycler = Utils.findRequiredViewAsType(source, R.id.city_recycler, "field 'cityRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbar = null;
    target.cityRecycler = null;

    this.target = null;
  }
}
