/*
 * ButterKnife binding for LogisticsActivity. The constructor finds six views by id and assigns
 * them to the activity's fields, throwing if the layout lacks any of them; unbind sets those
 * fields back to null. No click handlers are registered, so nothing else is held. A second unbind
 * throws IllegalStateException, because target is cleared at the end of the first.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.utils.NodeProgressView;

public class LogisticsActivity_ViewBinding<T extends LogisticsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LogisticsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tvPostName'", TextView.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    target.tvPostNumber = Utils.findRequiredViewAsType(source, R.id.tv_post_number, "field 'tvPostNumber'", TextView.class);
    // Binding runs from onCreate, so node is set before any presenter reply can reach
    // updateNodeView.
    target.node = Utils.findRequiredViewAsType(source, R.id.node, "field 'node'", NodeProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvPostName = null;
    target.llNum = null;
    target.tvPostNumber = null;
    target.node = null;

    this.target = null;
  }
}
