/*
 * Order confirmation screen. It receives the chosen cart ids through the intent. On every resume
 * it asks the presenter for the priced pre-order, and for the user's receiving addresses unless
 * position is 1. The replies come back to showResult, which fills the address block, the prices
 * and the item list. An AddressEvent on the EventBus swaps in another address. The submit button
 * creates the order from carIds and addressId, and a successful reply opens PayChooseActivity and
 * closes this screen.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.adapter.NewConfirmOrderAdapter;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.model.dao.AddressEvent;
import com.evnerel.shoppingmall.model.dao.BeforeOrderBeen;
import com.evnerel.shoppingmall.model.dao.CofirmOrderBean;
import com.evnerel.shoppingmall.model.dao.GreatOrderBeen;
import com.evnerel.shoppingmall.model.dao.LoginBean;
import com.evnerel.shoppingmall.model.dao.ReceivingBeen;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;
import com.evnerel.shoppingmall.service.BaseService;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewConfirmOrderActivity extends MvpActivity implements MainView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_urser_name)
    TextView tvUrserName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_address_default)
    TextView userAddressDefault;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.ll_city_select)
    LinearLayout llCitySelect;
    @BindView(R.id.tv_total_price_heji)
    TextView tvTotalPriceHeji;
    @BindView(R.id.bt_cancel_order)
    Button btSubmitOrder;
    @BindView(R.id.new_confirm_rec)
    RecyclerView newConfirmRec;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_feight_money)
    TextView tvFeightMoney;

    // 收货地址
    ReceivingBeen receivingData;
    // 订单
    BeforeOrderBeen beforeOrder;
    // 生成订单
    GreatOrderBeen greatOrder;
    CofirmOrderBean confirmOrder;

    NewConfirmOrderAdapter adapter;

    /**
     * Holds this, and is used as the toast context for address errors.
     */
    NewConfirmOrderActivity activity;

    String shopCar;
    // 购物车ids
    ArrayList<Integer> carIds;
    int flag;
    // 收货地址id
    int addressId;
    int code;
    String text;
    // 选择的地址位置
    int position;
    int selectedCount;
    int pendingCount;

    int retryCount;

    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_confirm_order);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so an AddressEvent posted while another
        // screen covers this one still arrives. It must follow ButterKnife.bind because the
        // handler writes to bound views.
        EventBus.getDefault().register(this);
        initBackToolbar("填写订单");
        activity = this;
        // initData must run before the first onResume, because onResume sends carIds to the
        // presenter.
        initData();
    }

    /**
     * Prices and items reload on every return to this screen, so they follow whatever the server
     * reports now.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((MainPresenter) presenter).loadPreOrder("mobile", carIds);
        // Addresses reload unless the last AddressEvent carried position 1. Position starts at 0,
        // so the first resume loads them and shows the first entry, replacing any address shown
        // before.
        if (position != 1) {
            ((MainPresenter) presenter).loadReceiving("mobile");
        }
    }

    private void initData() {
        shopCar = getIntent().getStringExtra("shopcar");
        // carIds is passed unchanged to both loadPreOrder and createOrder.
        carIds = getIntent().getIntegerArrayListExtra("carid");
        newConfirmRec.setLayoutManager(new LinearLayoutManager(this));
    }

    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Replies are told apart by type. Code 0 is success. Code 10001 sends the refresh token to
     * refreshToken, whose LoginBean reply stores the new tokens, or on its own 10001 opens the
     * login screen. Other codes toast the server message, except LoginBean, which ignores them.
     */
    @Override
    public void showResult(Object data) {
        // 收货地址
        if (data instanceof ReceivingBeen) {
            // Stored even when the code is an error, replacing any earlier reply.
            receivingData = (ReceivingBeen) data;
            if (receivingData.getCode() == 0) {
                // Only the first entry is shown and its id chosen. If there is none, the user is
                // sent to add an address and this screen closes.
                if (receivingData.getData().size() > 0) {
                    tvUrserName.setText(receivingData.getData().get(0).getConsignee());
                    userPhone.setText(receivingData.getData().get(0).getMobile());
                    // The four parts are joined with no separator: the province, city and district
                    // names run straight into the street text.
                    tvUserAddress.setText(receivingData.getData().get(0).getProvince_name() + receivingData.getData().get(0).getCity_name() + receivingData.getData().get(0).getDistrict_name() + receivingData.getData().get(0).getAddr());
                    if (receivingData.getData().get(0).getIs_default() == 1) {
                        userAddressDefault.setVisibility(View.VISIBLE);
                    } else {
                        userAddressDefault.setVisibility(View.GONE);
                    }
                    // Setting addressId lifts the submit guard in onClick, which refuses 0.
                    addressId = receivingData.getData().get(0).getId();
                } else {
                    Intent intent = new Intent(NewConfirmOrderActivity.this, AddAddressActivity.class);
                    intent.putExtra("toobar", "添加地址");
                    startActivity(intent);
                    finish();
                }
            } else if (receivingData.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.showToast(activity, receivingData.getMsg());
            }
        } else if (data instanceof BeforeOrderBeen) {
            beforeOrder = (BeforeOrderBeen) data;
            if (beforeOrder.getCode() == 0) {
                // DecimalFormat("0.00") gives exactly two decimals: 12.5 becomes "12.50" and 3
                // becomes "3.00". The grand total below is written without the ¥ prefix.
                tvTotalPrice.setText("¥" + new DecimalFormat("0.00").format(beforeOrder.getData().getProduct_amount()));
                tvFeightMoney.setText("¥" + new DecimalFormat("0.00").format(beforeOrder.getData().getPost_free()));
                tvTotalPriceHeji.setText("" + new DecimalFormat("0.00").format(beforeOrder.getData().getAmount()));
                // A new adapter is built for each reply, so every resume replaces the list with
                // the reply's details.
                adapter = new NewConfirmOrderAdapter(this, beforeOrder.getData().getDetails());
                newConfirmRec.setAdapter(adapter);
            } else if (beforeOrder.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.showToast(this, beforeOrder.getMsg());
            }
        } else if (data instanceof GreatOrderBeen) {
            greatOrder = (GreatOrderBeen) data;
            if (greatOrder.getCode() == 0) {
                // The payment screen gets the order id, the amount as a two-decimal string and the
                // trade number. Finishing removes this screen, so going back from payment does not
                // return to the submitted order.
                Intent intent = new Intent(this, PayChooseActivity.class);
                intent.putExtra("orderid", greatOrder.getData().getId());
                intent.putExtra("amount", "" + new DecimalFormat("0.00").format(greatOrder.getData().getAmount()));
                intent.putExtra("tradesn", greatOrder.getData().getTrade_sn());
                startActivity(intent);
                finish();
            } else if (greatOrder.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.showToast(this, greatOrder.getMsg());
            }
        } else if (data instanceof LoginBean) {
            LoginBean login = (LoginBean) data;
            if (login.getCode() == 0) {
                // Both tokens are saved in login_info with commit, which writes synchronously, and
                // are mirrored into BaseService. The request that got the 10001 is not reissued
                // here.
                getSharedPreferences("login_info", MODE_PRIVATE).edit().
                        putString("token", login.getData().getToken()).putString("t_token", login.getData().getRefresh_token()).
                        commit();
                BaseService.getInstance().loggedIn = true;
                BaseService.getInstance().token = login.getData().getToken();
                BaseService.getInstance().refreshToken = login.getData().getRefresh_token();
            } else if (login.getCode() == 10001) {
                // The refresh token has run out too: the user logs in again.
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Errors from the presenter are shown as a toast only. No request is retried.
        ToastUtil.showToast(this, msg);
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so the view updates below are allowed whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddressEvent event) {
        tvUrserName.setText(event.getUrsername());
        userPhone.setText(event.getMobile());
        tvUserAddress.setText(event.getAddr());
        if (event.getAdddefault() == 1) {
            userAddressDefault.setVisibility(View.VISIBLE);
        } else {
            userAddressDefault.setVisibility(View.GONE);
        }
        // The picked address replaces addressId, which the next submit uses. Its position decides
        // whether onResume reloads the address list.
        addressId = event.getAddrid();
        position = event.getPosition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate. Without it the default bus would keep this
        // destroyed activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_city_select, R.id.bt_cancel_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_city_select:
                Intent intent = new Intent(this, ReceivingAddressActivity.class);
                intent.putExtra("ConfirmType", "ConfirmType");
                startActivity(intent);
                break;
            // This id is bound to btSubmitOrder and is the submit action.
            case R.id.bt_cancel_order:
                // 0 means no address has been loaded or picked, so the order is not sent.
                if (addressId == 0) {
                    ToastUtil.showToast(this, "请添加地址");
                } else {
                    ((MainPresenter) presenter).createOrder("mobile", carIds, addressId);
                }
                break;
        }
    }
}
