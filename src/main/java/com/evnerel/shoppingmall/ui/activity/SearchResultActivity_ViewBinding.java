/*
 * Connects SearchResultActivity's six view fields to views in the given source by id, and routes
 * clicks on the cancel icon to the activity's no-argument onClick. unbind clears those fields and
 * detaches that one listener. A second call to unbind throws.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.utils.ContainsEmojiEditText;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  private View viewCancelSearch;

  @UiThread
  public SearchResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The cancel icon is fetched once and then cast, so the field and the listener share one view
    // instance.
    view = Utils.findRequiredView(source, R.id.iv_cancel_search, "field 'ivCancelSearch' and method 'onClick'");
    target.ivCancelSearch = Utils.castView(view, R.id.iv_cancel_search, "field 'ivCancelSearch'", ImageView.class);
    viewCancelSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // Each lookup throws when the id is missing or the view has a different type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ContainsEmojiEditText.class);
    target.xrecycleview = Utils.findRequiredViewAsType(source, R.id.xrecycleview, "field 'xrecycleview'", RecyclerView.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.rlNoGood = Utils.findRequiredViewAsType(source, R.id.rl_no_good, "field 'rlNoGood'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCancelSearch = null;
    target.etSearch = null;
    target.xrecycleview = null;
    target.ivCart = null;
    target.springView = null;
    target.rlNoGood = null;

    // The stored view lets the listener be removed after the field is already cleared.
    viewCancelSearch.setOnClickListener(null);
    viewCancelSearch = null;

    this.target = null;
  }
}
