/*
 * Edits one cart line's spec and quantity in a full-screen popup. When the product has no skus, a
 * synthetic one is built first. initViews then selects each prop's first value into selectedKey
 * and calls selectMatchingSku, which copies the matching sku's price, stock and quantity limit
 * into the views. Every adapter selection rebuilds the key and matches again, and confirm
 * validates the choice before calling presenter.updateCart.
 */
package com.evnerel.shoppingmall.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hhl.library.FlowTagGroup;
import com.squareup.picasso.Picasso;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.adapter.SelectPicpopAdapter;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.base.util.misc.NoDoubleClickListener;
import com.evnerel.shoppingmall.model.dao.ProductdetailsBeen;

import me.himanshusoni.quantityview.QuantityView;

/**
 * 购物车里修改一行的规格和数量：每个属性选一个值，匹配的sku决定价格、库存和数量上限，确定后更新这一行
 */
public class SelectCarWindow extends PopupWindow {

    private View contentView;
    ProductdetailsBeen.DataBean productData;
    MainPresenter presenter;
    Context context;

    ImageView productImage;
    TextView kindText;
    TextView moneyText;
    TextView stockText;
    TextView confirmButton;
    QuantityView quantityView;

    private RecyclerView ksRecycler;
    private String[] propIds;
    private String[] propNames;
    private SelectPicpopAdapter adapter;
    /**
     * propMissing is true while some prop has no chosen value, and missingIndex names that prop
     * for the confirm toast.
     */
    private boolean propMissing;
    private int missingIndex;
    private int cartId;
    private boolean noSkus;

    /**
     * Concatenated "propId:valueId;" pairs, one per prop in prop order, each ending with ';'.
     */
    String selectedKey = "";
    private String selectedNames = "";
    /**
     * A value of -1 means a full choice matched no sku, and confirm then refuses.
     */
    private int skuId;
    private ProductdetailsBeen.DataBean.SkusBean selectedSku;

    public SelectCarWindow(Activity context, ProductdetailsBeen.DataBean dataBean, MainPresenter presenter, int quantity, int cartId) {
        super(context);
        this.context = context;
        this.productData = dataBean;
        this.presenter = presenter;
        this.cartId = cartId;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.alert_dialog, null);
        // Read before initViews adds the synthetic sku, so it records whether the product itself
        // had any skus.
        noSkus = productData.getSkus().size() == 0;

        initViews(quantity);
        setupPopup();
    }

    /**
     * 关闭后去掉为无sku商品造的默认sku
     */
    public void clearDefaultSku() {
        // For noSkus products the list holds only the synthetic entry, so clearing it leaves the
        // caller's product data as it arrived.
        if (noSkus) {
            productData.getSkus().clear();
        }
    }

    private void setupPopup() {
        this.setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.Popupwindow);
        this.setBackgroundDrawable(new BitmapDrawable());
        // 点击弹框上方的空白处关闭
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top in the root's coordinates; a release above it counts as a tap on
                // the empty area over the panel.
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < height && isShowing()) {
                    dismiss();
                }
                return true;
            }
        });

        confirmButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checked in this order: an unchosen prop, then a full choice with no matching
                // sku, then stock, so updateCart runs only with a selected sku that is in stock.
                if (propMissing) {
                    if (missingIndex != -1) {
                        ToastUtil.show(context, productData.getProps().get(missingIndex).getProp_name() + " 还没有选择呢");
                    }
                } else if (skuId == -1) {
                    ToastUtil.show(context, "还未选中任何商品哦");
                } else if (selectedSku.getStock() > 0) {
                    // Sends the chosen quantity, whose upper limit selectMatchingSku set to the
                    // sku's stock.
                    presenter.updateCart("mobile", cartId, skuId, quantityView.getQuantity());
                    dismiss();
                } else {
                    ToastUtil.show(context, "糟糕，没有库存了!");
                }
            }
        });
    }

    /**
     * selectedKey去掉末尾的';'后与sku的properties相同即为选中的sku，例如"3:7;5:9;"对应"3:7;5:9"
     */
    private void selectMatchingSku() {
        // The loop does not stop at the first match, so if two skus share the key, the last one
        // wins.
        for (int i = 0; i < productData.getSkus().size(); i++) {
            if (noSkus) {
                // For a product without skus, the key is forced to the synthetic sku's properties
                // plus ';', whatever the adapter chose.
                selectedKey = "10000:10001;";
            }
            // Dropping the trailing ';' matches the properties format. An empty selectedKey would
            // make substring(0, -1) throw, so a product with real skus needs at least one prop.
            if (TextUtils.equals(selectedKey.substring(0, selectedKey.length() - 1), productData.getSkus().get(i).getProperties())) {
                selectedSku = productData.getSkus().get(i);
                skuId = selectedSku.getId();
                moneyText.setText(selectedSku.getPrice());
                stockText.setText("库存(" + selectedSku.getStock() + ")");
                kindText.setText((!TextUtils.isEmpty(selectedNames)) ? selectedNames : "默认款式");
                quantityView.setMaxQuantity(selectedSku.getStock());
                // The quantity is lowered only when it is above the new stock: quantity 5 with
                // stock 3 becomes 3, and with stock 0 it becomes 1 to respect the minimum.
                if (quantityView.getQuantity() > selectedSku.getStock()) {
                    quantityView.setQuantity(Math.max(1, selectedSku.getStock()));
                }
            }
        }
    }

    private void initViews(int quantity) {
        if (noSkus) {
            // 如果不具有skus，自己造一个sku出来
            ProductdetailsBeen.DataBean.SkusBean skusBean = new ProductdetailsBeen.DataBean.SkusBean();
            // The synthetic sku reuses the product id as its sku id and copies the product's price
            // and stock, so confirm sends the product id as skuId.
            skusBean.setId(productData.getId());
            skusBean.setProduct_id(productData.getId());
            skusBean.setProperties("10000:10001");
            skusBean.setPrice(productData.getPrice());
            skusBean.setStock(productData.getStock());
            productData.getSkus().add(skusBean);
        }

        ksRecycler = (RecyclerView) contentView.findViewById(R.id.alert_KSrecycler);
        productImage = (ImageView) contentView.findViewById(R.id.alert_dialog_img);
        kindText = (TextView) contentView.findViewById(R.id.alert_dialog_ks);
        moneyText = (TextView) contentView.findViewById(R.id.alert_dialog_money);
        stockText = (TextView) contentView.findViewById(R.id.alert_dialog_kuncun);
        confirmButton = (TextView) contentView.findViewById(R.id.tv_good_detail_shop_cart);
        confirmButton.setText("确定");
        contentView.findViewById(R.id.tv_good_detail_buy).setVisibility(View.GONE);
        quantityView = (QuantityView) contentView.findViewById(R.id.quantityView_default);
        quantityView.setMinQuantity(1);
        quantityView.setQuantity(quantity);

        // 每个属性默认选第一个值
        propIds = new String[productData.getProps().size()];
        propNames = new String[productData.getProps().size()];
        for (int i = 0; i < propIds.length; i++) {
            // Requires every prop to have at least one value; prop 3 with first value 7 gives
            // "3:7;".
            propIds[i] = productData.getProps().get(i).getProp_id()
                    + ":" + productData.getProps().get(i).getValue().get(0).getValue_id() + ";";
            propNames[i] = productData.getProps().get(i).getValue().get(0).getValue_name();
            selectedKey += propIds[i];
            selectedNames += propNames[i];
        }

        RecycleviewUtils.setupLayoutManager(context, ksRecycler);
        adapter = new SelectPicpopAdapter(productData.getProps(), context, propIds, propNames, true);
        ksRecycler.setAdapter(adapter);
        // The adapter passes the full per-prop choice arrays, with an empty entry for any prop
        // left unchosen.
        adapter.setOnItemClickListener(new SelectPicpopAdapter.itemClickLineaer() {
            @Override
            public void onPropSelected(String[] itemSkus, int position, String[] itemNames, FlowTagGroup tagGroup) {
                propMissing = false;
                missingIndex = -1;
                selectedKey = "";
                selectedNames = "";
                // Rebuilds the key and names from scratch; if several props are empty,
                // missingIndex ends on the last of them.
                for (int i = 0; i < itemSkus.length; i++) {
                    if (TextUtils.isEmpty(itemSkus[i])) {
                        propMissing = true;
                        missingIndex = i;
                    }
                    selectedKey += itemSkus[i];
                    selectedNames += itemNames[i];
                }
                if (!propMissing) {
                    // A full choice that matches no sku leaves none to confirm.
                    skuId = -1;
                    // While a prop is missing, the previous sku and views stay as they were.
                    selectMatchingSku();
                }
            }
        });

        // 先选第一个sku，匹配不到时确定也有可用的sku
        selectedSku = productData.getSkus().get(0);
        skuId = selectedSku.getId();
        Picasso.with(context).load(productData.getImage()).into(productImage);
        stockText.setText("库存(" + selectedSku.getStock() + ")");
        kindText.setText(selectedNames);
        selectMatchingSku();
    }
}
