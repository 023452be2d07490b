/*
 * Binds the MineFragment layout to the fragment's view fields and click handling. The constructor
 * looks up each required view in the source hierarchy, casts it to the field's widget type and
 * stores it on the target. For sixteen clickable views it also keeps its own reference and
 * attaches a listener that forwards to target.onClick. unbind reverses both steps, nulling every
 * view field on the target and detaching those listeners, and can succeed only once per binding
 * instance.
 */
package com.evnerel.shoppingmall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.utils.Swiprefshlayoutview;

/**
 * T accepts MineFragment or any subclass; target stays set until unbind clears it, and its being
 * null is what marks the binding as already released.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * Private copies of each clickable view, needed because unbind nulls the target's fields first
   * and still has to reach these views afterwards to remove their listeners.
   */
  private View viewMineIcon;

  private View viewMineXiaoxi;

  private View viewMineShoucang;

  private View viewMineDizhi;

  private View viewMineMoney;

  private View viewMineRenzheng;

  private View viewMineAboutus;

  private View viewMineContantus;

  private View viewMineSet;

  private View viewLookAllOrder;

  private View viewMineCoupon;

  private View viewLayoutPendingPay;

  private View viewLayoutOrderReceived;

  private View viewLayoutPendingGoods;

  private View viewLayoutOverReceived;

  private View viewLayoutGoodsReceived;

  /**
   * Runs on the main thread. Lookups happen in a fixed order, and a missing id or a view of the
   * wrong widget type throws at that point, leaving the fields and listeners bound before it
   * already in place.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view, so the same instance is cast onto the target,
    // cached here and given a listener.
    View view;
    // The description string only ends up in the exception message if the id is absent from source
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.mine_icon, "field 'mineIcon' and method 'onClick'");
    target.mineIcon = Utils.castView(view, R.id.mine_icon, "field 'mineIcon'", ImageView.class);
    viewMineIcon = view;
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances, so a tap on
    // any of these views briefly suppresses clicks on the others until the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same onClick, so the fragment must tell them apart by v,
        // for example by its id. The captured final target keeps the fragment reachable from the
        // view until unbind detaches the listener.
        target.onClick(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one call and
    // attaches no listener.
    target.mineLogin = Utils.findRequiredViewAsType(source, R.id.mine_login, "field 'mineLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_xiaoxi, "field 'mineXiaoxi' and method 'onClick'");
    target.mineXiaoxi = Utils.castView(view, R.id.mine_xiaoxi, "field 'mineXiaoxi'", ImageView.class);
    viewMineXiaoxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_shoucang, "field 'mineShoucang' and method 'onClick'");
    target.mineShoucang = Utils.castView(view, R.id.mine_shoucang, "field 'mineShoucang'", LinearLayout.class);
    viewMineShoucang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_dizhi, "field 'mineDizhi' and method 'onClick'");
    target.mineDizhi = Utils.castView(view, R.id.mine_dizhi, "field 'mineDizhi'", LinearLayout.class);
    viewMineDizhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_money, "field 'mineMoney' and method 'onClick'");
    target.mineMoney = Utils.castView(view, R.id.mine_money, "field 'mineMoney'", LinearLayout.class);
    viewMineMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_renzheng, "field 'mineRenzheng' and method 'onClick'");
    target.mineRenzheng = Utils.castView(view, R.id.mine_renzheng, "field 'mineRenzheng'", RelativeLayout.class);
    viewMineRenzheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_aboutus, "field 'mineAboutus' and method 'onClick'");
    target.mineAboutus = Utils.castView(view, R.id.mine_aboutus, "field 'mineAboutus'", RelativeLayout.class);
    viewMineAboutus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_contantus, "field 'mineContantus' and method 'onClick'");
    target.mineContantus = Utils.castView(view, R.id.mine_contantus, "field 'mineContantus'", RelativeLayout.class);
    viewMineContantus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_set, "field 'mineSet' and method 'onClick'");
    target.mineSet = Utils.castView(view, R.id.mine_set, "field 'mineSet'", RelativeLayout.class);
    viewMineSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_all_order, "field 'lookAllOrder' and method 'onClick'");
    target.lookAllOrder = Utils.castView(view, R.id.look_all_order, "field 'lookAllOrder'", TextView.class);
    viewLookAllOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three count labels are plain TextViews with no click handling, so the fragment can only
    // write to them.
    target.shoucangNumber = Utils.findRequiredViewAsType(source, R.id.shoucang_number, "field 'shoucangNumber'", TextView.class);
    target.dizhiNumber = Utils.findRequiredViewAsType(source, R.id.dizhi_number, "field 'dizhiNumber'", TextView.class);
    target.couponNumber = Utils.findRequiredViewAsType(source, R.id.coupon_number, "field 'couponNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_coupon, "field 'mineCoupon' and method 'onClick'");
    target.mineCoupon = Utils.castView(view, R.id.mine_coupon, "field 'mineCoupon'", LinearLayout.class);
    viewMineCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each order-status group binds an icon, a count label and a RelativeLayout container. Only
    // the container gets a listener, so onClick receives the container, never the icon or the
    // label, as v.
    target.imgPendingPay = Utils.findRequiredViewAsType(source, R.id.img_pending_pay, "field 'imgPendingPay'", ImageView.class);
    target.txtPandingPayNum = Utils.findRequiredViewAsType(source, R.id.txt_panding_pay_num, "field 'txtPandingPayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_pending_pay, "field 'layoutPendingPay' and method 'onClick'");
    target.layoutPendingPay = Utils.castView(view, R.id.layout_pending_pay, "field 'layoutPendingPay'", RelativeLayout.class);
    viewLayoutPendingPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgGoodReceived = Utils.findRequiredViewAsType(source, R.id.img_good_received, "field 'imgGoodReceived'", ImageView.class);
    target.txtGoodsOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_goods_order_num, "field 'txtGoodsOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_order_received, "field 'layoutOrderReceived' and method 'onClick'");
    target.layoutOrderReceived = Utils.castView(view, R.id.layout_order_received, "field 'layoutOrderReceived'", RelativeLayout.class);
    viewLayoutOrderReceived = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgPendingGoods = Utils.findRequiredViewAsType(source, R.id.img_pending_goods, "field 'imgPendingGoods'", ImageView.class);
    target.txtPandingGoodsNum = Utils.findRequiredViewAsType(source, R.id.txt_panding_goods_num, "field 'txtPandingGoodsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_pending_goods, "field 'layoutPendingGoods' and method 'onClick'");
    target.layoutPendingGoods = Utils.castView(view, R.id.layout_pending_goods, "field 'layoutPendingGoods'", RelativeLayout.class);
    viewLayoutPendingGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgOverReceived = Utils.findRequiredViewAsType(source, R.id.img_over_received, "field 'imgOverReceived'", ImageView.class);
    target.txtGoodsOverNum = Utils.findRequiredViewAsType(source, R.id.txt_goods_over_num, "field 'txtGoodsOverNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_over_received, "field 'layoutOverReceived' and method 'onClick'");
    target.layoutOverReceived = Utils.castView(view, R.id.layout_over_received, "field 'layoutOverReceived'", RelativeLayout.class);
    viewLayoutOverReceived = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgGoodsReceived = Utils.findRequiredViewAsType(source, R.id.img_goods_received, "field 'imgGoodsReceived'", ImageView.class);
    target.txtGoodsReceivedNum = Utils.findRequiredViewAsType(source, R.id.txt_goods_received_num, "field 'txtGoodsReceivedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_goods_received, "field 'layoutGoodsReceived' and method 'onClick'");
    target.layoutGoodsReceived = Utils.castView(view, R.id.layout_goods_received, "field 'layoutGoodsReceived'", RelativeLayout.class);
    viewLayoutGoodsReceived = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound last, with no listener. The layout element must be a Swiprefshlayoutview or a
    // subclass, or castView throws.
    target.swiprefshlayoutview = Utils.findRequiredViewAsType(source, R.id.home_swiprefshlayoutview, "field 'swiprefshlayoutview'", Swiprefshlayoutview.class);
  }

  /**
   * A second call finds target already null and throws instead of silently doing nothing, so
   * callers must unbind exactly once per binding.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mineIcon = null;
    target.mineLogin = null;
    target.mineXiaoxi = null;
    target.mineShoucang = null;
    target.mineDizhi = null;
    target.imageView3 = null;
    target.mineMoney = null;
    target.mineRenzheng = null;
    target.mineAboutus = null;
    target.mineContantus = null;
    target.mineSet = null;
    target.lookAllOrder = null;
    target.shoucangNumber = null;
    target.dizhiNumber = null;
    target.couponNumber = null;
    target.mineCoupon = null;
    target.imgPendingPay = null;
    target.txtPandingPayNum = null;
    target.layoutPendingPay = null;
    target.imgGoodReceived = null;
    target.txtGoodsOrderNum = null;
    target.layoutOrderReceived = null;
    target.imgPendingGoods = null;
    target.txtPandingGoodsNum = null;
    target.layoutPendingGoods = null;
    target.imgOverReceived = null;
    target.txtGoodsOverNum = null;
    target.layoutOverReceived = null;
    target.imgGoodsReceived = null;
    target.txtGoodsReceivedNum = null;
    target.layoutGoodsReceived = null;
    target.swiprefshlayoutview = null;

    // Removing each listener drops the view's reference to the anonymous listener, and through it
    // to the fragment. A view hierarchy that outlives the fragment then no longer keeps it
    // reachable this way.
    viewMineIcon.setOnClickListener(null);
    viewMineIcon = null;
    viewMineXiaoxi.setOnClickListener(null);
    viewMineXiaoxi = null;
    viewMineShoucang.setOnClickListener(null);
    viewMineShoucang = null;
    viewMineDizhi.setOnClickListener(null);
    viewMineDizhi = null;
    viewMineMoney.setOnClickListener(null);
    viewMineMoney = null;
    viewMineRenzheng.setOnClickListener(null);
    viewMineRenzheng = null;
    viewMineAboutus.setOnClickListener(null);
    viewMineAboutus = null;
    viewMineContantus.setOnClickListener(null);
    viewMineContantus = null;
    viewMineSet.setOnClickListener(null);
    viewMineSet = null;
    viewLookAllOrder.setOnClickListener(null);
    viewLookAllOrder = null;
    viewMineCoupon.setOnClickListener(null);
    viewMineCoupon = null;
    viewLayoutPendingPay.setOnClickListener(null);
    viewLayoutPendingPay = null;
    viewLayoutOrderReceived.setOnClickListener(null);
    viewLayoutOrderReceived = null;
    viewLayoutPendingGoods.setOnClickListener(null);
    viewLayoutPendingGoods = null;
    viewLayoutOverReceived.setOnClickListener(null);
    viewLayoutOverReceived = null;
    viewLayoutGoodsReceived.setOnClickListener(null);
    viewLayoutGoodsReceived = null;

    // Cleared last, so a failure partway through the steps above leaves target set and a retry
    // still possible.
    this.target = null;
  }
}
