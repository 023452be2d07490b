/*
 * Binds NoticeActivity's noticeRecycler from the given source view and keeps the activity as
 * target until unbind sets both the field and target back to null.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerel.shoppingmall.R;

/**
 * Fills NoticeActivity's list field. A missing id or a view of another class fails at bind time.
 */
public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the exception message when the lookup or the cast to
    // RecyclerView fails.
    target.noticeRecycler = Utils.findRequiredViewAsType(source, R.id.notice_recycler, "field 'noticeRecycler'", RecyclerView.class);
  }

  /**
   * Clears the field and then target, so calling unbind twice throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noticeRecycler = null;

    this.target = null;
  }
}
