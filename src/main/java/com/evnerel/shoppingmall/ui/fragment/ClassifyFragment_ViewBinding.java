/*
 * Fills ClassifyFragment's category list, subcategory grid and retry text from the inflated view.
 * Construction fails if any id is absent or has the wrong type. unbind nulls all three fields and
 * drops the target, so the fragment must not touch these views after onDestroyView. A repeated
 * unbind throws.
 */
package com.evnerel.shoppingmall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evnerel.shoppingmall.R;

public class ClassifyFragment_ViewBinding<T extends ClassifyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClassifyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.classListName = Utils.findRequiredViewAsType(source, R.id.class_list_name, "field 'classListName'", RecyclerView.class);
    target.classListCount = Utils.findRequiredViewAsType(source, R.id.class_list_count, "field 'classListCount'", XRecyclerView.class);
    target.refreshText = Utils.findRequiredViewAsType(source, R.id.reshf_data, "field 'refreshText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The check makes a double unbind fail loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.classListName = null;
    target.classListCount = null;
    target.refreshText = null;

    this.target = null;
  }
}
