/*
 * Links ShopCarFragment's view fields to views in its layout by id, and sends clicks on the edit
 * toggle to the fragment's onClick. Construction fills the fields, and unbind clears them and
 * removes the listener so the views stop holding the fragment. Unbind works once: a second call
 * throws.
 */
package com.evnerel.shoppingmall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.utils.Swiprefshlayoutview;

/**
 * Holds the fragment until unbind sets it back to null.
 */
public class ShopCarFragment_ViewBinding<T extends ShopCarFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View editToggleView;

  @UiThread
  public ShopCarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception when the id is missing or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_good_detai_share, "field 'editToggle' and method 'onClick'");
    target.editToggle = Utils.castView(view, R.id.iv_good_detai_share, "field 'editToggle'", TextView.class);
    editToggleView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.llGoodDetail = Utils.findRequiredViewAsType(source, R.id.ll_good_detail, "field 'llGoodDetail'", RelativeLayout.class);
    target.carEmptyLineaer = Utils.findRequiredViewAsType(source, R.id.car_empty_lineaer, "field 'carEmptyLineaer'", LinearLayout.class);
    target.cartList = Utils.findRequiredViewAsType(source, R.id.collection_recle, "field 'cartList'", RecyclerView.class);
    target.best = Utils.findRequiredViewAsType(source, R.id.home_best, "field 'best'", RecyclerView.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
    target.swiprefshlayoutview = Utils.findRequiredViewAsType(source, R.id.springView, "field 'swiprefshlayoutview'", Swiprefshlayoutview.class);
    target.allChack = Utils.findRequiredViewAsType(source, R.id.all_chack, "field 'allChack'", CheckBox.class);
    target.cartrmbText = Utils.findRequiredViewAsType(source, R.id.cartrmb_text, "field 'cartrmbText'", TextView.class);
    target.hejiPrice = Utils.findRequiredViewAsType(source, R.id.heji_price, "field 'hejiPrice'", LinearLayout.class);
    target.shoppingcartJiesuan = Utils.findRequiredViewAsType(source, R.id.shoppingcart_jiesuan, "field 'shoppingcartJiesuan'", TextView.class);
    target.shoppingcartClean = Utils.findRequiredViewAsType(source, R.id.shoppingcart_clean, "field 'shoppingcartClean'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editToggle = null;
    target.llGoodDetail = null;
    target.carEmptyLineaer = null;
    target.cartList = null;
    target.best = null;
    target.llNoMessage = null;
    target.swiprefshlayoutview = null;
    target.allChack = null;
    target.cartrmbText = null;
    target.hejiPrice = null;
    target.shoppingcartJiesuan = null;
    target.shoppingcartClean = null;

    // Removing the listener stops the view from keeping a reference to the fragment.
    editToggleView.setOnClickListener(null);
    editToggleView = null;

    this.target = null;
  }
}
