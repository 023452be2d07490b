/*
 * Shows the shopping cart as a list of rows, with a two-column grid of recommended products below
 * it, and keeps a running total of the ticked rows. onResume and pull-to-refresh ask MainPresenter
 * to load the cart and the recommendations, and every answer comes back through showResult, which
 * tells the answers apart by type and result code. Row actions such as delete, move to collection,
 * quantity change and SKU change go to the presenter, and their successful answers trigger a cart
 * reload. Code 10001 on a cart, product, cart-update or plain answer sends a token refresh, and
 * the LoginBean reply stores the new tokens. The fields operationType, collectIds,
 * selectedQuantity and selectedId carry state from a row click to the answer that arrives later.
 */
package com.evnerel.shoppingmall.ui.fragment;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.adapter.BestAdapter;
import com.evnerel.shoppingmall.adapter.HomeIconAdapter;
import com.evnerel.shoppingmall.adapter.ShopCarAdapter;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.model.dao.BestBeen;
import com.evnerel.shoppingmall.model.dao.CarBeen;
import com.evnerel.shoppingmall.model.dao.LoginBean;
import com.evnerel.shoppingmall.model.dao.NormalBean;
import com.evnerel.shoppingmall.model.dao.ProductdetailsBeen;
import com.evnerel.shoppingmall.model.dao.ShopCarBeen;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpFragment;
import com.evnerel.shoppingmall.service.BaseService;
import com.evnerel.shoppingmall.ui.activity.LoginActivity;
import com.evnerel.shoppingmall.ui.activity.NewConfirmOrderActivity;
import com.evnerel.shoppingmall.ui.activity.ProductdetailsActivity;
import com.evnerel.shoppingmall.utils.AnimUtil;
import com.evnerel.shoppingmall.utils.NetWorkUtils;
import com.evnerel.shoppingmall.utils.SelectCarWindow;
import com.evnerel.shoppingmall.utils.Swiprefshlayoutview;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车界面
 */
public class ShopCarFragment extends MvpFragment implements ShopCarAdapter.IonSlidingViewClickListener, MainView {
    /**
     * Toggles edit mode through onClick, and also serves as the anchor for placing the SKU popup.
     */
    @BindView(R.id.iv_good_detai_share)
    TextView editToggle;
    @BindView(R.id.ll_good_detail)
    RelativeLayout llGoodDetail;
    @BindView(R.id.car_empty_lineaer)
    LinearLayout carEmptyLineaer;
    @BindView(R.id.home_best)
    RecyclerView best;
    @BindView(R.id.ll_no_message)
    LinearLayout llNoMessage;
    /**
     * Pull-to-refresh container; its listener is installed by initRefresh.
     */
    @BindView(R.id.springView)
    Swiprefshlayoutview swiprefshlayoutview;

    /**
     * Select-all box. Clicking it sets every row's check flag to its state, and single-row changes
     * keep it in step.
     */
    @BindView(R.id.all_chack)
    CheckBox allChack;
    /**
     * Shows totalPrice. Resets write "¥0.0", while later changes write the bare number.
     */
    @BindView(R.id.cartrmb_text)
    TextView cartrmbText;

    private BestAdapter bestAdapter;
    private View rootView;
    private List<BestBeen.DataBean.ProductsBean> bestProducts;
    private HomeIconAdapter homeIconAdapter;
    private Unbinder unbinder;
    @BindView(R.id.collection_recle)
    RecyclerView cartList;
    /**
     * Last cart answer received. cartItems is the same list handed to ShopCarAdapter, so check
     * flags and quantities set on either side are shared.
     */
    ShopCarBeen shopCarData;
    List<ShopCarBeen.DataBean> cartItems;
    ShopCarAdapter shopCarAdapter;
    private SelectCarWindow selectCarWindow;
    /**
     * Captured in onSkuClick and passed to SelectCarWindow when the product details arrive.
     */
    int selectedQuantity;
    /**
     * Read by the NormalBean branch of showResult. 1 means a collect was sent and the row still
     * has to be removed, 0 means that removal was sent, and 3 means a delete was sent.
     */
    int operationType;
    @BindView(R.id.heji_price)
    LinearLayout hejiPrice;
    @BindView(R.id.shoppingcart_jiesuan)
    TextView shoppingcartJiesuan;
    @BindView(R.id.shoppingcart_clean)
    TextView shoppingcartClean;

    int selectedId;
    /**
     * Cart id of the row to remove once the collect request succeeds.
     */
    List<Integer> collectIds;

    /**
     * 0 shows checkout and the total, 1 shows the delete button instead. onClick flips it and a
     * refresh resets it to 0.
     */
    private int editMode = 0;
    /**
     * Reused on each checkout click and cleared first, then passed as the "carid" extra.
     */
    ArrayList<Integer> checkoutIds = new ArrayList<>();

    /**
     * Sum of price × quantity over the ticked rows. The listeners adjust it step by step instead
     * of recomputing it.
     */
    private double totalPrice = 0;

    /**
     * alphaReversed flips after each animation run, so successive calls alternately dim and
     * restore the window.
     */
    private float windowAlpha = 1.0f;
    private boolean alphaReversed = false;

    private AnimUtil animUtil;
    @Override
    protected BasePresenter createPresenter() {
        // Returns the MainPresenter that every cast of presenter in this class relies on.
        return newPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root gets no layout params from a container.
        rootView = inflater.inflate(R.layout.fragment_shopcar, null);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        initRecyclerViews();

        return rootView;
    }

    /**
     * Adapters are not set here. They are attached in showResult once data arrives, and only the
     * layout managers are fixed now: two columns for recommendations and a vertical list for the
     * cart.
     */
    private void initRecyclerViews(){
        best.setNestedScrollingEnabled(false);
        cartList.setNestedScrollingEnabled(false);

        // One AnimUtil is shared by every showAlphaAnimation call.
        animUtil = new AnimUtil();

        best.setLayoutManager(new GridLayoutManager(getContext(), 2));
        cartList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Selection and total are cleared before reloading, because the reloaded rows replace
        // whatever was ticked.
        allChack.setChecked(false);
        cartrmbText.setText("¥0.0");
        totalPrice = 0;
        ((MainPresenter) presenter).loadShopCart("mobile");
        ((MainPresenter) presenter).loadBestProducts();
        // The refresh listener is installed again on every resume.
        initRefresh();
    }

    /**
     * Needs shopCarAdapter to exist, because it attaches a listener to it. It is called only from
     * showResult right after a new adapter is created, so each reload wires the new adapter.
     */
    private void setListeners() {
        // The click arrives after the box has already toggled. Before setting the flags, the loop
        // adds the amount of each unticked row. For example, A ticked (10) and B unticked (2 × 5)
        // give total 10 + 10 = 20 on ticking. On unticking, the total is then forced to 0.
        allChack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cartItems != null && cartItems.size() > 0) {
                    if (shopCarAdapter != null) {
                        for (ShopCarBeen.DataBean data : cartItems) {
                            if (!data.isCheckFlag()){
                                totalPrice += Double.parseDouble(data.getPrice()) * data.getQuantity();
                            }

                            data.setCheckFlag(allChack.isChecked());
                        }
                        shopCarAdapter.notifyDataSetChanged();

                        if (!allChack.isChecked()){
                            totalPrice = 0;
                        }
                        cartrmbText.setText("" + totalPrice);
                    }

                }

            }
        });

        shopCarAdapter.setShopCarListener(new ShopCarAdapter.ShopCarListener() {
            @Override
            public void onCheckChanged(boolean isChecked, double price) {
                if (!isChecked){
                    allChack.setChecked(false);

                    totalPrice -= price;
                }else {
                    checkAllSelected();

                    totalPrice += price;
                }
                cartrmbText.setText("" + totalPrice);
            }

            @Override
            public void onQuantityChanged(int count, int position, boolean isChecked, double price, int quantity) {
                // isChecked 当前状态是否为选中
                ((MainPresenter) presenter).updateCart("mobile", cartItems.get(position).getId(), cartItems.get(position).getSku_id(), count);

                if (isChecked) {
                    totalPrice -= Double.parseDouble(cartItems.get(position).getPrice()) * cartItems.get(position).getQuantity();
                    totalPrice += price;
                    cartrmbText.setText("" + totalPrice);
                }

                // Stored only after the total update, because the subtraction above must use the
                // old quantity.
                cartItems.get(position).setQuantity(quantity);
            }
        });

        shoppingcartClean.setOnClickListener(new View.OnClickListener() {
            // Belongs to the listener object and is cleared at each click. It holds the ids sent
            // to removeFromCart.
            List<Integer> selectedIds  = new ArrayList<>();
            @Override
            public void onClick(View view) {
                List<ShopCarBeen.DataBean> selects = new ArrayList<>();
                selectedIds.clear();
                for (ShopCarBeen.DataBean data : cartItems) {
                    if (data.isCheckFlag()) {
                        selects.add(data);

                        selectedIds.add(data.getId());
                    }
                }
                // With nothing ticked a toast is shown and no request is sent.
                if (selects.size() == 0) {
                    ToastUtil.showToast(getActivity(), "您还没有选择产品");
                    return;
                }

                // Marks a delete, so the NormalBean answer reloads the cart and shows the delete
                // toast.
                operationType = 3;
                ((MainPresenter) presenter).removeFromCart("mobile", selectedIds);
            }
        });

        shoppingcartJiesuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gathers the ticked rows' cart ids for the order screen. The "shopcar" extra
                // tells that screen where the order came from.
                List<ShopCarBeen.DataBean> selects = new ArrayList<>();
                checkoutIds.clear();
                selects.clear();
                for (ShopCarBeen.DataBean data : cartItems) {
                    if (data.isCheckFlag()) {
                        selects.add(data);

                        checkoutIds.add(data.getId());
                    }
                }
                if (selects.size() == 0) {
                    ToastUtil.showToast(getActivity(), "您还没有选择产品");
                    return;
                }
                Intent intent = new Intent(getActivity(), NewConfirmOrderActivity.class);
                intent.putExtra("shopcar", "shopcar");
                intent.putIntegerArrayListExtra("carid", checkoutIds);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns at the first unticked row. An empty list runs no iterations and ticks the box.
     */
    private void checkAllSelected(){

        for (ShopCarBeen.DataBean data : cartItems) {
            if (!data.isCheckFlag()) {
                return;
            }
        }

        allChack.setChecked(true);
    }


    @Override
    public void showResult(Object object) {
        if (object instanceof BestBeen) {
            // Kept in a field so the click handler indexes the same list the adapter shows.
            bestProducts = ((BestBeen)object).getData().getProducts();

            bestAdapter = new BestAdapter(activity, bestProducts);
            best.setAdapter(bestAdapter);

            bestAdapter.setOnItemClickListener(new BestAdapter.onItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(activity, ProductdetailsActivity.class);
                    intent.putExtra("goodid", bestProducts.get(position).getId());
                    startActivity(intent);
                }
            });
        } else if (object instanceof ShopCarBeen) {
            shopCarData = (ShopCarBeen)object;
            // Code 0 is success. 10001 asks for a token refresh, and any other code shows the
            // empty panel and the server message.
            if (shopCarData.getCode() == 0) {
                // Taken only from a success, so a refused reload keeps the rows still shown.
                cartItems = shopCarData.getData();
                // The reloaded rows come unticked, so the selection and total start from zero.
                allChack.setChecked(false);
                cartrmbText.setText("¥0.0");
                totalPrice = 0;
                // A non-empty list gets a new adapter on each load, and setListeners is called
                // again to wire that adapter. An empty list only swaps in the empty panel.
                if (shopCarData.getData().size() > 0) {
                    carEmptyLineaer.setVisibility(View.GONE);
                    cartList.setVisibility(View.VISIBLE);
                    shopCarAdapter = new ShopCarAdapter(getActivity(), cartItems);

                    cartList.setAdapter(shopCarAdapter);
                    shopCarAdapter.setSlidingViewClickListener(this);

                    setListeners();
                } else {
                    carEmptyLineaer.setVisibility(View.VISIBLE);
                    cartList.setVisibility(View.GONE);
                }
            } else if (shopCarData.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                // Other codes hide the list and show the server's message.
                carEmptyLineaer.setVisibility(View.VISIBLE);
                cartList.setVisibility(View.GONE);

                ToastUtil.showToast(getActivity(), shopCarData.getMsg());
            }

        } else if (object instanceof ProductdetailsBeen) {
            ProductdetailsBeen productdetails = (ProductdetailsBeen) object;
            if (productdetails.getCode() == 0) {
                // selectedQuantity and selectedId were saved by onSkuClick when the details were
                // requested.
                selectCarWindow = new SelectCarWindow(getActivity(), productdetails.getData(), (MainPresenter) presenter, selectedQuantity, selectedId);

                int[] anchorLocation = new int[2];
                // The popup is placed at the lower left, shifted vertically by the negated screen
                // y of the edit toggle.
                editToggle.getLocationOnScreen(anchorLocation);
                selectCarWindow.showAtLocation(editToggle, Gravity.BOTTOM | Gravity.LEFT, 0, -anchorLocation[1]);

                // Called again on dismiss. Because alphaReversed flips after each run, showing
                // dims the window and dismissing brightens it back.
                showAlphaAnimation();

                selectCarWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        showAlphaAnimation();
                        selectCarWindow.clearDefaultSku();
                    }
                });

            } else if (productdetails.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            }

        } else if (object instanceof CarBeen){
            CarBeen car = (CarBeen) object;
            // A successful cart update reloads the cart so the rows match the server.
            if (car.getCode() == 0) {
                ((MainPresenter) presenter).loadShopCart("mobile");
                ToastUtil.showToast(getActivity(), "修改成功");
            } else if (car.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.showToast(getActivity(), car.getMsg());
            }
        } else if (object instanceof NormalBean){
            NormalBean result = (NormalBean) object;
            if (result.getCode() == 0) {
                // Collect takes two steps. Code 0 with type 1 means the collect succeeded, so the
                // row is removed next. The removal's own code 0 then arrives with type 0, which
                // reloads the cart and shows the collect toast.
                if (operationType == 1) {
                    operationType = 0;
                    ((MainPresenter) presenter).removeFromCart("mobile", collectIds);
                } else if (operationType == 0) {
                    ((MainPresenter) presenter).loadShopCart("mobile");
                    ToastUtil.showToast(getActivity(), "移入收藏成功");
                } else if (operationType == 3) {
                    ((MainPresenter) presenter).loadShopCart("mobile");
                    ToastUtil.showToast(getActivity(), "删除成功");
                }
            } else if (result.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.showToast(getActivity(), result.getMsg());
            }
        } else if (object instanceof LoginBean) {
            LoginBean login = (LoginBean) object;
            // Reply to a token refresh. Both tokens are written to the "login_info" preferences
            // with commit, which writes synchronously, and BaseService is updated for later
            // requests.
            if (login.getCode() == 0) {
                getActivity().getSharedPreferences("login_info", Context.MODE_PRIVATE).edit()
                        .putString("token", login.getData().getToken())
                        .putString("t_token", login.getData().getRefresh_token())
                        .commit();
                BaseService.getInstance().loggedIn = true;
                BaseService.getInstance().token = login.getData().getToken();
                BaseService.getInstance().refreshToken = login.getData().getRefresh_token();
            } else if (login.getCode() == 10001) {
                // The refresh token has run out too: the user logs in again.
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }

    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    protected MainPresenter newPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Changes the alpha of the whole activity window and turns on dimming behind it.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getActivity().getWindow().setAttributes(layoutParams);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void showAlphaAnimation(){
        // The animated value runs from 0.5 to 1.0, with 350 as the third argument.
        animUtil.setRange(0.5f, 1.0f, 350);
        animUtil.setUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void onValueUpdate(float v) {
                // With alphaReversed false, alpha = 1.5 − v goes from 1.0 down to 0.5 and dims the
                // window. With it true, alpha = v goes from 0.5 back up to 1.0.
                windowAlpha = alphaReversed ? v : 1.5f - v;
                setWindowAlpha(windowAlpha);
            }
        });
        animUtil.setEndListener(new AnimUtil.EndListener() {
            @Override
            public void onAnimationEnded(Animator animation) {
                // Flipped at the end of each run, so the next call animates the other way.
                alphaReversed = !alphaReversed;
            }
        });
        animUtil.start();

    }

    /**
     * A refresh with network reloads both lists and returns the screen to normal mode with nothing
     * selected. Without network it only shows a toast.
     */
    private void initRefresh() {
        // 下拉刷新
        swiprefshlayoutview.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swiprefshlayoutview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                /** 判断网络 */
                if (NetWorkUtils.isNetworkAvailable(getActivity())) {
                    ((MainPresenter) presenter).loadShopCart("mobile");
                    ((MainPresenter) presenter).loadBestProducts();

                    // The spinner stops as soon as the requests are sent, without waiting for the
                    // answers.
                    swiprefshlayoutview.setRefreshing(false);

                    editMode = 0;
                    editToggle.setText("编辑");
                    shoppingcartJiesuan.setVisibility(View.VISIBLE);
                    hejiPrice.setVisibility(View.VISIBLE);
                    shoppingcartClean.setVisibility(View.GONE);

                    // Cleared because the reload will bring the rows back unticked.
                    totalPrice = 0;
                    cartrmbText.setText("" + totalPrice);
                    allChack.setChecked(false);
                } else {
                    showToastText("当前网络不可用");
                    swiprefshlayoutview.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onContentClick(View view, int position) {
        // Passes the product id, not the cart row id, to the details screen.
        Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
        intent.putExtra("goodid", cartItems.get(position).getProduct_id());
        startActivity(intent);
    }

    @Override
    public void onDeleteClick(View view, int position) {
        // Type 3 makes the NormalBean answer reload the cart.
        operationType = 3;
        List<Integer> ids = new ArrayList<>();
        ids.add(cartItems.get(position).getId());
        ((MainPresenter) presenter).removeFromCart("mobile", ids);
    }

    @Override
    public void onCollectClick(View view, int position) {
        // Type 1 and collectIds are read when the collect answer arrives, which starts removing
        // this row from the cart.
        operationType = 1;
        ((MainPresenter) presenter).addCollect("mobile", cartItems.get(position).getProduct_id());

        collectIds = new ArrayList<>();
        collectIds.add(cartItems.get(position).getId());
    }

    @Override
    public void onSkuClick(View view, int position) {
        ((MainPresenter) presenter).loadProductDetails(cartItems.get(position).getProduct_id());
        selectedQuantity = cartItems.get(position).getQuantity();
        selectedId = cartItems.get(position).getId();
    }

    @OnClick(R.id.iv_good_detai_share)
    public void onClick() {
        // editMode 0 switches to edit mode, showing delete and hiding checkout and the total.
        // editMode 1 switches back. The modulo then flips 0→1 or 1→0.
        if (editMode == 0) {
            editToggle.setText("完成");
            shoppingcartJiesuan.setVisibility(View.GONE);
            hejiPrice.setVisibility(View.GONE);
            shoppingcartClean.setVisibility(View.VISIBLE);
        } else if ((editMode == 1)) {
            editToggle.setText("编辑");
            shoppingcartJiesuan.setVisibility(View.VISIBLE);
            hejiPrice.setVisibility(View.VISIBLE);
            shoppingcartClean.setVisibility(View.GONE);
        }
        editMode = (editMode + 1) % 2;
    }
}
