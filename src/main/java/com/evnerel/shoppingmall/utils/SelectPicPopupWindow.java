/*
 * Shows a full-screen popup where the user picks one value per product property, sets a quantity,
 * and then buys now or adds to the cart. The constructor first checks whether the product has
 * skus. initViews then adds a synthetic sku if it has none, wires the property adapter and
 * preselects the first value of every property. setupPopup sets up the window, and initListeners
 * wires the quantity view and both buttons, which use views found in initViews and so must run
 * after it. The adapter callback and selectMatchingSku write the shared selection state
 * (selectedKey, selectedNames, skuId, selectedSku, selectedSkuIndex, propMissing, missingIndex).
 * The quantity and button handlers read that state.
 */
package com.evnerel.shoppingmall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.hhl.library.FlowTagGroup;
import com.squareup.picasso.Picasso;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.adapter.SelectPicpopAdapter;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.base.util.misc.NoDoubleClickListener;
import com.evnerel.shoppingmall.model.dao.CofirmOrderBean;
import com.evnerel.shoppingmall.model.dao.ProductdetailsBeen;
import com.evnerel.shoppingmall.service.BaseService;
import com.evnerel.shoppingmall.ui.activity.LoginActivity;

import java.util.Arrays;

import me.himanshusoni.quantityview.QuantityView;

public class SelectPicPopupWindow extends PopupWindow {

    private View contentView;

    ImageView productImage;

    @BindView(R.id.alert_dialog_img)
    ImageView alertDialogImg;
    @BindView(R.id.alert_dialog_money)
    TextView alertDialogMoney;
    @BindView(R.id.alert_dialog_ks)
    TextView alertDialogKs;


    ProductdetailsBeen.DataBean productData;

    ImageView shopImage;

    TextView kindText;
    TextView moneyText;
    TextView stockText;
    TextView buyButton;
    TextView cartButton;

    QuantityView quantityView;

    /**
     * Holds each sku's price string. initViews fills it in sku order and then sorts it.
     */
    private String[] prices;
    private RecyclerView ksRecycler;
    /**
     * One "propId:valueId;" token per property, using the property's first value. The adapter
     * receives these as its starting selection.
     */
    private String[] propIds;
    private String[] propNames;
    private SelectPicpopAdapter adapter;
    /**
     * Set by the adapter callback when any property still has no chosen value. Both buttons then
     * refuse to order and name the property at missingIndex.
     */
    private boolean propMissing;
    private int missingIndex;
    /**
     * Follows the quantity view and is clamped to stock. The buttons read
     * quantityView.getQuantity() directly.
     */
    int quantity = 1;


    /**
     * Concatenated tokens in property order, such as "3:7;5:9;". Each token ends in ';', so a sku
     * matches when its properties plus ';' equal this key.
     */
    String selectedKey = "";
    /**
     * -1 means no sku is chosen, and both buttons then show a toast instead of ordering.
     */
    private int skuId = -1;
    private String selectedNames = "";
    private int productId;
    private boolean noSkus = false;
    private ProductdetailsBeen.DataBean.SkusBean selectedSku;
    CofirmOrderBean confirmOrderBean;
    private String detailUrl = "http://203.0.113.10/web/good/findGoodDetail/";
    Activity activity;
    MainPresenter presenter;
    Context context;
    /**
     * Index into productData.getSkus() of the matched sku. -1 turns off the stock clamp in the
     * quantity listener.
     */
    private int selectedSkuIndex = -1;

    public SelectPicPopupWindow(final Activity context, ProductdetailsBeen.DataBean dataBean, MainPresenter presenter) {
        super(context);
        this.activity = context;
        this.context = context;
        this.productData = dataBean;
        this.presenter = presenter;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.alert_dialog, null);
        // Decided before initViews runs, because initViews adds a synthetic sku and the list would
        // never be empty afterwards.
        if(productData.getSkus().size() > 0) {
            noSkus = false;
        } else {
            noSkus = true;
        }

        initViews();

        setupPopup();

        initListeners();

    }

    /**
     * Acts only for a product that started with no skus. For such a product the list held just the
     * synthetic sku from initViews, so clearing it empties the list again.
     */
    public void clearSkus() {
        if(noSkus) {
            productData.getSkus().clear();
        }

    }

    private void initListeners() {
        quantityView.setLabelDialogTitle("请输入商品数量");
        // The quantity can't drop below 1. The maximum is set to the chosen sku's stock in
        // initViews and selectMatchingSku.
        quantityView.setMinQuantity(1);
        quantityView.setLabelPositiveButton("修改");
        quantityView.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(int newQuantity, boolean programmatically, String oldQuantity) {
                quantity = newQuantity;
                // Clamps an entry above stock. With stock 5 and a typed 8, a warning toast shows
                // and both the view and quantity become 5.
                if(selectedSkuIndex != -1) {
                    if(productData.getSkus().get(selectedSkuIndex).getStock() < newQuantity) {
                        ToastUtil.showWarning(context, "数量超出库存范围");
                        quantityView.setQuantity(productData.getSkus().get(selectedSkuIndex).getStock());
                        quantity = productData.getSkus().get(selectedSkuIndex).getStock();
                    }
                }
            }

            @Override
            public void onLimitReached() {

            }
        });
        // The checks run in order: logged in, a sku chosen, no property missing, stock above zero.
        // A user who isn't logged in is sent to LoginActivity. Unlike the cart button, this one
        // leaves the popup open.
        buyButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(BaseService.getInstance().loggedIn) {
                    if(skuId != -1) {
                        if(!propMissing) {
                            if(selectedSku.getStock() > 0) {
                                presenter.buyNow("mobile", productId, skuId, quantityView.getQuantity(), 1);
                            } else {
                                ToastUtil.show(context, "糟糕，没有库存了!");
                            }

                        } else {
                            // If missingIndex is -1, no toast is shown.
                            if(missingIndex != -1) {
                                ToastUtil.show(context, productData.getProps().get(missingIndex).getProp_name() + " 还没有选择呢");
                            }
                        }
                    } else {
                        ToastUtil.show(context, "还未选中任何商品哦");
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        cartButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(BaseService.getInstance().loggedIn) {
                    if(skuId != -1) {
                        if(!propMissing) {
                            if(selectedSku.getStock() > 0) {
                                presenter.addToCart("mobile", productId, skuId, quantityView.getQuantity(), 0);
                                // The popup closes only after a successful add. A failed check
                                // keeps it open and shows the toast.
                                SelectPicPopupWindow.this.dismiss();
                            } else {
                                ToastUtil.show(context, "糟糕，没有库存了!");
                            }
                        } else {
                            if(missingIndex != -1) {
                                ToastUtil.show(context, productData.getProps().get(missingIndex).getProp_name() + " 还没有选择呢");
                            }
                        }
                    } else {
                        ToastUtil.show(context, "还未选中任何商品哦");
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

    }

    /**
     * Makes the popup cover the whole screen and take focus. A touch listener on the content view
     * closes it when the user taps above the panel.
     */
    private void setupPopup() {
        this.setContentView(contentView);
        // 设置SelectPicPopupWindow的View
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setAnimationStyle(R.style.Popupwindow);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置SelectPicPopupWindow弹出窗体的背景
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Compares the touch y with the top of pop_layout. With the panel top at 800 px, a
                // release at y=300 dismisses the popup and a release at y=900 doesn't. It returns
                // true for every event, so touches on the content view are always consumed.
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * Looks for the sku whose properties equal selectedKey without its trailing ';', e.g.
     * "3:7;5:9;" matches "3:7;5:9". If nothing matches, the previous sku, price and stock stay as
     * they were.
     */
    private void selectMatchingSku() {
        Log.d("SelectPicPopupWindow", selectedKey);
        for(int i = 0; i < productData.getSkus().size(); i++) {
            // For a product with no skus, the key is forced to the synthetic sku's properties plus
            // ';', so that sku always matches.
            if(noSkus) {
                selectedKey = "10000:10001;";
            }
            if(TextUtils.equals(selectedKey, productData.getSkus().get(i).getProperties() + ";")) {
                // The loop doesn't stop at the first hit, so if two skus share the same
                // properties, the last one wins. The price text is set only here, on a match.
                selectedSku = productData.getSkus().get(i);
                skuId = productData.getSkus().get(i).getId();
                moneyText.setText(productData.getSkus().get(i).getPrice());
                Picasso.with(context).load(productData.getImage()).into(productImage);
                stockText.setVisibility(View.VISIBLE);
                stockText.setText("库存(" + productData.getSkus().get(i).getStock() + ")");
                // Falls back to a default style label when no value names were collected.
                kindText.setText((!TextUtils.isEmpty(selectedNames)) ? selectedNames : "默认款式");
                selectedSkuIndex = i;
                quantityView.setMaxQuantity(productData.getSkus().get(i).getStock());
                quantityView.setLabelDialogTitle("修改数量,数量最大为：" + productData.getSkus().get(i).getStock());
            }
        }
    }

    /**
     * Called once from the constructor, before the listeners exist. It must leave at least one sku
     * in the list, because the first sku is read near the end.
     */
    public void initViews(){
        if(noSkus) {
            // 如果不具有skus，自己造一个sku出来
            ProductdetailsBeen.DataBean.SkusBean skusBean = new ProductdetailsBeen.DataBean.SkusBean();
            skusBean.setId(productData.getId());
            skusBean.setProduct_id(productData.getId());
            skusBean.setProperties("10000:10001");
            skusBean.setPrice(productData.getPrice());
            skusBean.setStock(productData.getStock());
            skusBean.setSales(productData.getSales());
            skusBean.setSku_no(productData.getProduct_no());
            skusBean.setIs_delete(productData.getIs_delete());
            skusBean.setCreated_at(productData.getCreated_at());
            skusBean.setUpdated_at(productData.getUpdated_at());
            productData.getSkus().add(skusBean);
        }

        prices = new String[productData.getSkus().size()];
        for(int i = 0; i < productData.getSkus().size(); i++) {
            prices[i] = productData.getSkus().get(i).getPrice();
        }

        // Sorts the strings lexicographically, not by number, so "9.5" comes after "10".
        Arrays.sort(prices);

        ksRecycler = (RecyclerView) contentView.findViewById(R.id.alert_KSrecycler);

        shopImage = (ImageView) contentView.findViewById(R.id.tv_good_detail_shop);
        productImage = (ImageView) contentView.findViewById(R.id.alert_dialog_img);

        kindText = (TextView) contentView.findViewById(R.id.alert_dialog_ks);
        moneyText = (TextView) contentView.findViewById(R.id.alert_dialog_money);
        stockText = (TextView) contentView.findViewById(R.id.alert_dialog_kuncun);

        buyButton = (TextView) contentView.findViewById(R.id.tv_good_detail_buy);
        cartButton = (TextView) contentView.findViewById(R.id.tv_good_detail_shop_cart);

        quantityView = (QuantityView) contentView.findViewById(R.id.quantityView_default);

        // Each property must have at least one value. The loops below read getValue().get(0),
        // which throws IndexOutOfBoundsException on an empty value list.
        propIds = new String[productData.getProps().size()];
        propNames = new String[productData.getProps().size()];

        for(int i = 0; i < propIds.length; i++) {
            propIds[i] = productData.getProps().get(i).getProp_id()
                    + ":"
                    + productData.getProps().get(i).getValue().get(0).getValue_id() + ";";
        }

        for(int i = 0; i < propNames.length; i++) {
            propNames[i] = productData.getProps().get(i).getValue().get(0).getValue_name();
            // The names are joined with no separator, so "Red" and "XL" give "RedXL".
            selectedNames += propNames[i];
        }

        RecycleviewUtils.setupLayoutManager(context, ksRecycler);
        adapter = new SelectPicpopAdapter(productData.getProps(), context, propIds, propNames, true);
        ksRecycler.setAdapter(adapter);

        // Rebuilds the whole selection from the adapter's arrays on every pick. Resetting the
        // state first means nothing from the earlier choice carries over.
        adapter.setOnItemClickListener(new SelectPicpopAdapter.itemClickLineaer() {
            @Override
            public void onPropSelected(String[] selectedSkus, int position, String[] selectedValues, FlowTagGroup tagGroup) {
                propMissing = false;
                missingIndex = -1;
                selectedKey = "";
                selectedNames = "";
                for(int i = 0; i < selectedSkus.length; i++) {
                    // An empty entry marks the property as missing. missingIndex ends on the last
                    // empty index, and the key still joins the non-empty tokens.
                    if(TextUtils.isEmpty(selectedSkus[i])) {
                        propMissing = true;
                        missingIndex = i;
                    }
                    Log.d("SelectPicPopupWindow", selectedSkus[i]);
                    selectedKey += selectedSkus[i];
                }

                for(int i = 0; i < selectedValues.length; i++) {
                    Log.d("SelectPicPopupWindow", selectedValues[i]);
                    selectedNames += selectedValues[i];
                }

                // A full choice that matches no sku leaves none to buy or add.
                if(!propMissing) {
                    skuId = -1;
                }
                // When a property is still missing, skuId keeps its old value and propMissing
                // blocks the buttons instead. The partial key matches no sku, so the display stays
                // as it was.
                selectMatchingSku();
            }
        });

        // Builds the starting key from every property's first value. It equals the propIds tokens
        // joined in order.
        for(int i = 0; i < productData.getProps().size(); i++) {
            selectedKey += productData.getProps().get(i).getProp_id() + ":"
                    + productData.getProps().get(i).getValue().get(0).getValue_id() + ";";
        }

        productId = productData.getId();
        // Defaults to the first sku, so the stock, quantity cap and skuId are set even when the
        // preselected key matches no sku. The call below overrides them on a match.
        selectedSku = productData.getSkus().get(0);
        Picasso.with(context).load(productData.getImage()).into(productImage);
        stockText.setVisibility(View.VISIBLE);
        stockText.setText("库存(" + selectedSku.getStock() + ")");
        selectedSkuIndex = 0;
        quantityView.setMaxQuantity(selectedSku.getStock());
        quantityView.setLabelDialogTitle("修改数量,数量最大为：" + selectedSku.getStock());
        skuId = productData.getSkus().get(0).getId();
        kindText.setText(selectedNames);

        selectMatchingSku();

    }
}
