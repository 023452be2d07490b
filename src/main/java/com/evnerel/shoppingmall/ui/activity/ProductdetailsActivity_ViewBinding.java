/*
 * Fills the @BindView fields of ProductdetailsActivity from a root view, and nulls them all on
 * unbind. The constructor looks up each of the 23 fields by its resource id and checks its type.
 * unbind() releases every reference and then clears target, so the binding can be undone only
 * once.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hankkin.library.GradationScrollView;
import com.hankkin.library.ScrollViewContainer;
import com.evnerel.shoppingmall.R;
import com.youth.banner.Banner;

/**
 * Generic in T, so the same binding also fills these fields on a subclass of
 * ProductdetailsActivity.
 */
public class ProductdetailsActivity_ViewBinding<T extends ProductdetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread. Each findRequiredViewAsType call looks up its id under source and casts
   * it. A missing view or a wrong type fails at bind time, with the quoted field name in the
   * message.
   */
  @UiThread
  public ProductdetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGoodDetaiImg = Utils.findRequiredViewAsType(source, R.id.iv_good_detai_img, "field 'ivGoodDetaiImg'", ImageView.class);
    target.productdetailsBanner = Utils.findRequiredViewAsType(source, R.id.productdetails_banner, "field 'productdetailsBanner'", Banner.class);
    target.productdetailsTitle = Utils.findRequiredViewAsType(source, R.id.productdetails_title, "field 'productdetailsTitle'", TextView.class);
    target.productdetailsPrice = Utils.findRequiredViewAsType(source, R.id.productdetails_price, "field 'productdetailsPrice'", TextView.class);
    target.llOffset = Utils.findRequiredViewAsType(source, R.id.ll_offset, "field 'llOffset'", LinearLayout.class);
    target.productdetailsEvaluitnrecycler = Utils.findRequiredViewAsType(source, R.id.productdetails_evaluitnrecycler, "field 'productdetailsEvaluitnrecycler'", RecyclerView.class);
    target.tvGoodDetailCate = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_cate, "field 'tvGoodDetailCate'", TextView.class);
    target.tvGoodDetailTuodong = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_tuodong, "field 'tvGoodDetailTuodong'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", GradationScrollView.class);
    target.productdetailsWebview = Utils.findRequiredViewAsType(source, R.id.productdetails_webview, "field 'productdetailsWebview'", WebView.class);
    target.tvGoodDetailDaodi = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_daodi, "field 'tvGoodDetailDaodi'", TextView.class);
    // onCreate assigns a new ScrollViewContainer to this field right after binding, so the bound
    // view is held here only until then.
    target.container = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'container'", ScrollViewContainer.class);
    target.ivGoodDetaiBack = Utils.findRequiredViewAsType(source, R.id.iv_good_detai_back, "field 'ivGoodDetaiBack'", ImageView.class);
    target.ivGoodDetaiShare = Utils.findRequiredViewAsType(source, R.id.iv_good_detai_share, "field 'ivGoodDetaiShare'", ImageView.class);
    target.llGoodDetail = Utils.findRequiredViewAsType(source, R.id.ll_good_detail, "field 'llGoodDetail'", RelativeLayout.class);
    // Bound as an ImageView even though its id and field name start with "tv"; the activity sets
    // mipmap images on it.
    target.tvGoodDetailShop = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_shop, "field 'tvGoodDetailShop'", ImageView.class);
    target.tvGoodDetailBuy = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy'", TextView.class);
    target.llGoodDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_good_detail_bottom, "field 'llGoodDetailBottom'", LinearLayout.class);
    target.goodsDetails = Utils.findRequiredViewAsType(source, R.id.goods_details, "field 'goodsDetails'", LinearLayout.class);
    target.mains = Utils.findRequiredViewAsType(source, R.id.mains, "field 'mains'", LinearLayout.class);
    target.tvGoodDetailShoppingbags = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_Shoppingbags, "field 'tvGoodDetailShoppingbags'", TextView.class);
    target.tvGoodDetailShopCart = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart'", TextView.class);
    // Bound last but used like the others; showResult writes the original price into it.
    target.itemHuaPrice = Utils.findRequiredViewAsType(source, R.id.item_hua_price, "field 'itemHuaPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views, so they can be collected
    // even if the activity object lives on.
    target.ivGoodDetaiImg = null;
    target.productdetailsBanner = null;
    target.productdetailsTitle = null;
    target.productdetailsPrice = null;
    target.llOffset = null;
    target.productdetailsEvaluitnrecycler = null;
    target.tvGoodDetailCate = null;
    target.tvGoodDetailTuodong = null;
    target.scrollview = null;
    target.productdetailsWebview = null;
    target.tvGoodDetailDaodi = null;
    target.container = null;
    target.ivGoodDetaiBack = null;
    target.ivGoodDetaiShare = null;
    target.llGoodDetail = null;
    target.tvGoodDetailShop = null;
    target.tvGoodDetailBuy = null;
    target.llGoodDetailBottom = null;
    target.goodsDetails = null;
    target.mains = null;
    target.tvGoodDetailShoppingbags = null;
    target.tvGoodDetailShopCart = null;
    target.itemHuaPrice = null;

    // Clearing target last marks the binding as released for the check above.
    this.target = null;
  }
}
