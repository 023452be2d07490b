/*
 * Fills ClassifyInfoActivity's toolbar, toolbar title, product RecyclerView and refresh layout
 * from the source view by id. unbind sets those four fields and the held target to null. Because
 * target is null afterwards, a second unbind throws IllegalStateException instead of running
 * again.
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
import com.evnerel.shoppingmall.utils.Swiprefshlayoutview;

public class ClassifyInfoActivity_ViewBinding<T extends ClassifyInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassifyInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.classifyInfoRecycler = Utils.findRequiredViewAsType(source, R.id.classify_info_recycler, "field 'classifyInfoRecycler'", RecyclerView.class);
    // The view with this id must be a Swiprefshlayoutview or a subclass, since the lookup casts to
    // that class and fails otherwise.
    target.classifyInfoSwiprefshlayoutview = Utils.findRequiredViewAsType(source, R.id.classify_info_swiprefshlayoutview, "field 'classifyInfoSwiprefshlayoutview'", Swiprefshlayoutview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbar = null;
    target.classifyInfoRecycler = null;
    target.classifyInfoSwiprefshlayoutview = null;

    this.target = null;
  }
}
