/*
 * Fills the 我的 tab: on every resume it shows either the stored openId or a login prompt and, when
 * logged in, asks MainPresenter for the counts. showResult takes two reply types: statistics fill
 * the count labels, and a LoginBean from a token refresh stores the new tokens. A 10001 statistics
 * code starts that refresh, and a 10001 refresh code sends the user to login. Clicks open the
 * matching screens, with orders opened at a tab index.
 */
package com.evnerel.shoppingmall.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.model.dao.LoginBean;
import com.evnerel.shoppingmall.model.dao.MineStatisticBeen;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpFragment;
import com.evnerel.shoppingmall.service.BaseService;
import com.evnerel.shoppingmall.ui.activity.CollectionActivity;
import com.evnerel.shoppingmall.ui.activity.ForWebActivity;
import com.evnerel.shoppingmall.ui.activity.LoginActivity;
import com.evnerel.shoppingmall.ui.activity.MySettingActivity;
import com.evnerel.shoppingmall.ui.activity.NoticeActivity;
import com.evnerel.shoppingmall.ui.activity.OrderActivity;
import com.evnerel.shoppingmall.ui.activity.ReceivingAddressActivity;
import com.evnerel.shoppingmall.utils.NetWorkUtils;
import com.evnerel.shoppingmall.utils.Swiprefshlayoutview;

/**
 * 我的：登录的手机号、收藏/地址/各状态订单的数量，以及各功能入口
 */
public class MineFragment extends MvpFragment implements MainView {

    @BindView(R.id.mine_icon)
    ImageView mineIcon;
    @BindView(R.id.mine_login)
    TextView mineLogin;
    @BindView(R.id.mine_xiaoxi)
    ImageView mineXiaoxi;
    @BindView(R.id.mine_shoucang)
    LinearLayout mineShoucang;
    @BindView(R.id.mine_dizhi)
    LinearLayout mineDizhi;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.mine_money)
    LinearLayout mineMoney;
    @BindView(R.id.mine_renzheng)
    RelativeLayout mineRenzheng;
    @BindView(R.id.mine_aboutus)
    RelativeLayout mineAboutus;
    @BindView(R.id.mine_contantus)
    RelativeLayout mineContantus;
    @BindView(R.id.mine_set)
    RelativeLayout mineSet;
    @BindView(R.id.look_all_order)
    TextView lookAllOrder;
    @BindView(R.id.shoucang_number)
    TextView shoucangNumber;
    @BindView(R.id.dizhi_number)
    TextView dizhiNumber;
    @BindView(R.id.coupon_number)
    TextView couponNumber;
    @BindView(R.id.mine_coupon)
    LinearLayout mineCoupon;
    @BindView(R.id.img_pending_pay)
    ImageView imgPendingPay;
    @BindView(R.id.txt_panding_pay_num)
    TextView txtPandingPayNum;
    @BindView(R.id.layout_pending_pay)
    RelativeLayout layoutPendingPay;
    @BindView(R.id.img_good_received)
    ImageView imgGoodReceived;
    @BindView(R.id.txt_goods_order_num)
    TextView txtGoodsOrderNum;
    @BindView(R.id.layout_order_received)
    RelativeLayout layoutOrderReceived;
    @BindView(R.id.img_pending_goods)
    ImageView imgPendingGoods;
    @BindView(R.id.txt_panding_goods_num)
    TextView txtPandingGoodsNum;
    @BindView(R.id.layout_pending_goods)
    RelativeLayout layoutPendingGoods;
    @BindView(R.id.img_over_received)
    ImageView imgOverReceived;
    @BindView(R.id.txt_goods_over_num)
    TextView txtGoodsOverNum;
    @BindView(R.id.layout_over_received)
    RelativeLayout layoutOverReceived;
    @BindView(R.id.img_goods_received)
    ImageView imgGoodsReceived;
    @BindView(R.id.txt_goods_received_num)
    TextView txtGoodsReceivedNum;
    @BindView(R.id.layout_goods_received)
    RelativeLayout layoutGoodsReceived;
    /**
     * Pull-to-refresh view; its listener is set in initRefresh.
     */
    @BindView(R.id.home_swiprefshlayoutview)
    Swiprefshlayoutview swiprefshlayoutview;

    private View rootView;
    private Unbinder unbinder;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply its own; the MainPresenter casts
        // below need it to return one.
        return newPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout attributes on the root element have nothing to
        // resolve against and are dropped.
        rootView = inflater.inflate(R.layout.fragment_mine, null);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from login, orders or address screens refreshes the
        // counts.
        loadStatistics();
        // Called on every resume, so the listener is set again each time.
        initRefresh();
    }

    /**
     * 登录时显示手机号并请求数量；未登录时显示登录入口
     */
    private void loadStatistics() {
        // loggedIn, openId and the tokens live in the BaseService singleton, shared with the rest
        // of the app.
        if (BaseService.getInstance().loggedIn) {
            mineLogin.setText(BaseService.getInstance().openId);
            ((MainPresenter) presenter).loadMineStatistics("mobile");
        } else {
            // The count labels keep whatever they showed before; only this label changes when
            // logged out.
            mineLogin.setText("登录/注册");
        }
    }

    private void initRefresh() {
        swiprefshlayoutview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network no request is made, only a toast.
                if (NetWorkUtils.isNetworkAvailable(getActivity())) {
                    // Same path as resume, so the logged-out check applies here too.
                    loadStatistics();
                } else {
                    showToastText("当前网络不可用");
                }
                // Stops the spinner at once, before any reply arrives; the reply updates the
                // labels on its own.
                swiprefshlayoutview.setRefreshing(false);
            }
        });
    }

    @Override
    public void showResult(Object result) {
        // Replies are told apart by class because both statistics and token refresh arrive here.
        if (result instanceof MineStatisticBeen) {
            MineStatisticBeen statistic = (MineStatisticBeen) result;
            // Code 0 fills the labels; for 10001 the counts stay as they were until a later load
            // after the refresh.
            if (statistic.getCode() == 0) {
                MineStatisticBeen.DataBean data = statistic.getData();
                shoucangNumber.setText(String.valueOf(data.getCollect_num()));
                dizhiNumber.setText(String.valueOf(data.getAddr_num()));
                txtPandingPayNum.setText(String.valueOf(data.getPending_payment()));
                txtGoodsOrderNum.setText(String.valueOf(data.getPending_delivery()));
                txtPandingGoodsNum.setText(String.valueOf(data.getPending_receive()));
                txtGoodsOverNum.setText(String.valueOf(data.getComplete()));
                // The five order counts go, in order, to the labels for pending payment, pending
                // delivery, pending receipt, completed and refund.
                txtGoodsReceivedNum.setText(String.valueOf(data.getRefund()));
            } else if (statistic.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.showToast(getActivity(), statistic.getMsg());
            }
        } else if (result instanceof LoginBean) {
            // A 10001 here means the refresh itself failed; other non-zero codes are ignored.
            LoginBean login = (LoginBean) result;
            if (login.getCode() == 0) {
                // commit writes both tokens to the login_info file synchronously, under the keys
                // token and t_token, before the in-memory copies change.
                getActivity().getSharedPreferences("login_info", Context.MODE_PRIVATE).edit()
                        .putString("token", login.getData().getToken())
                        .putString("t_token", login.getData().getRefresh_token())
                        .commit();
                // Keeps the shared state in step with what was just saved.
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
        // Failures of either request end here as a toast; the labels are left unchanged.
        ToastUtil.showToast(getActivity(), msg);
    }

    protected MainPresenter newPresenter() {
        return new MainPresenter(this);
    }

    /**
     * 订单入口的page对应订单页的标签：0全部 1待付款 2待发货 3待收货 4完成 5售后
     */
    @OnClick({R.id.mine_icon, R.id.mine_xiaoxi, R.id.mine_shoucang, R.id.mine_dizhi, R.id.mine_money, R.id.mine_renzheng, R.id.mine_aboutus,
            R.id.mine_contantus, R.id.mine_set, R.id.look_all_order, R.id.mine_coupon,
            R.id.layout_pending_pay, R.id.layout_order_received, R.id.layout_pending_goods, R.id.layout_over_received, R.id.layout_goods_received})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_icon:
                // Logged-in users tapping the icon get nothing.
                if (!BaseService.getInstance().loggedIn) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.mine_shoucang:
                // These entries open without a login check; only mine_icon looks at loggedIn.
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.mine_dizhi:
                startActivity(new Intent(getActivity(), ReceivingAddressActivity.class));
                break;
            case R.id.mine_set:
                startActivity(new Intent(getActivity(), MySettingActivity.class));
                break;
            case R.id.mine_xiaoxi:
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                break;
            case R.id.mine_contantus:
                showContactPopup();
                break;
            case R.id.mine_aboutus:
                Intent about = new Intent(getActivity(), ForWebActivity.class);
                // The same type key that ForWebActivity reads; "about" selects its about page.
                about.putExtra("type", "about");
                startActivity(about);
                break;
            case R.id.look_all_order:
                openOrders(0);
                break;
            case R.id.layout_pending_pay:
                openOrders(1);
                break;
            case R.id.layout_order_received:
                openOrders(2);
                break;
            case R.id.layout_pending_goods:
                openOrders(3);
                break;
            case R.id.layout_over_received:
                openOrders(4);
                break;
            case R.id.layout_goods_received:
                openOrders(5);
                break;
        }
    }

    /**
     * The page extra picks the starting tab, e.g. the pending-pay entry passes 1.
     */
    private void openOrders(int page) {
        Intent intent = new Intent(getActivity(), OrderActivity.class);
        intent.putExtra("page", page);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views when the view hierarchy goes; the fragment itself may live on and
        // be bound again in onCreateView.
        unbinder.unbind();
    }
}
