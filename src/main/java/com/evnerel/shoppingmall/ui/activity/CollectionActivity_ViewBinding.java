/*
 * Binds CollectionActivity's toolbar, toolbar title, list RecyclerView, refresh layout and
 * empty-state LinearLayout from the source view by id. unbind nulls all five fields and then the
 * target. The fields it writes must stay non-private in that activity, and a second unbind throws
 * IllegalStateException.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.utils.Swiprefshlayoutview;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collectionRecle = Utils.findRequiredViewAsType(source, R.id.collection_recle, "field 'collectionRecle'", RecyclerView.class);
    // springView is cast to Swiprefshlayoutview and llNoMessage to LinearLayout, so the layout
    // must use those types for these ids.
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", Swiprefshlayoutview.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbar = null;
    target.collectionRecle = null;
    target.springView = null;
    target.llNoMessage = null;

    // After this line the binding holds no reference to the activity.
    this.target = null;
  }
}
