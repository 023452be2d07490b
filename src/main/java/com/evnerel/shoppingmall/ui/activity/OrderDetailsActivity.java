/*
 * Shows one order's details and lets the user act on it according to its status. onCreate binds
 * the views and reads the trade id from the intent. Every onResume asks the presenter to load the
 * order, and showResult then fills the address, price and number fields, builds the item list, and
 * sets the status text and the two action buttons. onClick later picks the action by reading those
 * buttons' texts, so the texts written in showResult and the texts compared in onClick must match.
 * Replies to cancel, confirm and token refresh also arrive in showResult, told apart by their
 * result class.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.adapter.OrderInfoAdapter;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.model.dao.BaseBean;
import com.evnerel.shoppingmall.model.dao.LoginBean;
import com.evnerel.shoppingmall.model.dao.NormalBean;
import com.evnerel.shoppingmall.model.dao.OrderInfoBeen;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;
import com.evnerel.shoppingmall.service.BaseService;

public class OrderDetailsActivity extends MvpActivity implements MainView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.orser_details_states)
    TextView orserDetailsStates;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_urser_name)
    TextView tvUrserName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.ll_city_select)
    LinearLayout llCitySelect;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_fright)
    TextView tvGoodsFright;
    @BindView(R.id.tv_saleTicket_name)
    TextView tvSaleTicketName;
    @BindView(R.id.tv_saleTicket_price)
    TextView tvSaleTicketPrice;
    @BindView(R.id.rl_sale_ticket)
    RelativeLayout rlSaleTicket;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.fukuan)
    TextView fukuan;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.order_desc_number)
    TextView orderDescNumber;
    @BindView(R.id.order_desc_time)
    TextView orderDescTime;
    @BindView(R.id.rl_pay)
    TextView rlPay;
    @BindView(R.id.btn_drawback)
    TextView btnDrawback;
    @BindView(R.id.orderinfo_rec)
    RecyclerView orderinfoRec;

    /**
     * Latest plain reply, kept only for the code check in showResult.
     */
    private BaseBean baseResult;
    /**
     * Latest order reply, held even when its code is not 0; onClick and the item listener read its
     * data, and it is null until the first order reply arrives.
     */
    private OrderInfoBeen orderInfo;
    private OrderInfoAdapter orderAdapter;

    /**
     * Order id from the "trade_id" extra, 0 if missing; sent with every load, cancel and confirm
     * request.
     */
    int tradeId;
    /**
     * Status of the loaded order; showResult maps 10, 11, 12, 20, 30, 40 and 50 to a status text
     * and button setup.
     */
    int tradeStatus;


    @Override
    protected BasePresenter createPresenter() {
        // onClick and showResult cast presenter to MainPresenter, which holds only because this
        // method creates that type.
        return createMainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // Binding must precede initView, which uses orderinfoRec.
        ButterKnife.bind(this);
        initBackToolbar("订单详情");
        initView();
    }

    @Override
    protected void onResume() {
        // Reloads on every resume: the first time after onCreate, and again on each return from a
        // started screen such as payment or logistics, so the status and buttons follow the
        // server. initView has already set tradeId by this point.
        super.onResume();
        ((MainPresenter) presenter).loadOrderInfo("mobile", tradeId);
    }

    private void initView() {
        orderinfoRec.setLayoutManager(new LinearLayoutManager(this));
        // Missing extra gives 0, which is then sent as the order id.
        tradeId = getIntent().getIntExtra("trade_id",0);
    }

    /**
     * Both buttons share this handler, and each button's action comes from the text showResult
     * gave it. For example, at status 40 rl_pay reads 确认收货 and sends completeOrder, while at
     * status 20 it reads 立即付款 and opens payment.
     */
    @OnClick({R.id.rl_pay, R.id.btn_drawback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pay:
                //1、立即付款
                if (TextUtils.equals("立即付款", rlPay.getText().toString())) {
                    // Payment gets the loaded order's trade serial number, this screen's order id
                    // and the order amount.
                    Intent intent = new Intent(OrderDetailsActivity.this, PayChooseActivity.class);
                    intent.putExtra("tradesn", orderInfo.getData().getTrade_sn());
                    intent.putExtra("orderid",tradeId);
                    intent.putExtra("amount", orderInfo.getData().getAmount());
                    startActivity(intent);
                } else if (TextUtils.equals("确认收货", rlPay.getText().toString())) {
                    //2、确认收货
                    ((MainPresenter) presenter).completeOrder("mobile",tradeId);
                }

                break;
            case R.id.btn_drawback:
                // Replies to the cancel request come back through showResult.
                if (TextUtils.equals("取消订单", btnDrawback.getText().toString())) {
                    //1、取消订单
                    ((MainPresenter) presenter).cancelOrder("mobile", tradeId);
                } else if (TextUtils.equals("查看物流", btnDrawback.getText().toString())) {
                    //2、查看物流
                    Intent intent = new Intent(this, LogisticsActivity.class);
                    // The logistics screen gets the order id, carrier name and tracking number,
                    // plus the shipping time turned to text with toString.
                    intent.putExtra("trade_id", orderInfo.getData().getId());
                    intent.putExtra("name", orderInfo.getData().getLogistics_name());
                    intent.putExtra("number", orderInfo.getData().getLogistics_sn());
                    intent.putExtra("time", orderInfo.getData().getShippingd_at().toString());
                    startActivity(intent);
                }
                break;
        }
    }

    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void showResult(Object result) {
        // Every presenter reply lands here, and the branch is chosen by the runtime class of the
        // result.
        if (result instanceof BaseBean) {
            baseResult = (BaseBean) result;
            // Each result type handles codes the same way. 0 is success, 10001 sends the stored
            // refresh token to refreshToken, and any other code shows the server's message.
            if (baseResult.getCode() == 0) {
                // A zero code on this type is taken as a finished cancel, so the screen closes.
                ToastUtil.show(this, "取消成功");
                finish();
            } else if (baseResult.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.show(this, baseResult.getMsg());
            }
        } else if (result instanceof OrderInfoBeen) {
            orderInfo = (OrderInfoBeen) result;
            if (orderInfo.getCode() == 0) {
                // A new adapter is built on each successful load, so every resume replaces the
                // list instead of updating it.
                orderAdapter = new OrderInfoAdapter(this,orderInfo.getData());
                orderinfoRec.setAdapter(orderAdapter);
                orderAdapter.setOnItemClickListener(new OrderInfoAdapter.OnItemClickLitener(){
                    @Override
                    public void onItemClick(int position) {
                        Intent intent;
                        // position indexes the order's details list. Paid orders (30, 40, 50) open
                        // the after-sale screen with that line's prices, id, image, name and
                        // quantity. Cancelled orders (10, 11, 12) open the product page. Status 20
                        // and any other status do nothing.
                        if(orderInfo.getData().getTrade_status()==30||orderInfo.getData().getTrade_status()==40||orderInfo.getData().getTrade_status()==50){
                            intent = new Intent(OrderDetailsActivity.this,ApplicationActivity.class);
                            intent.putExtra("tv_order_price",orderInfo.getData().getDetails().get(position).getProduct_price());
                            intent.putExtra("order_id",orderInfo.getData().getDetails().get(position).getId());
                            intent.putExtra("order_message_money",orderInfo.getData().getDetails().get(position).getPrice());
                            intent.putExtra("order_message_icon",orderInfo.getData().getDetails().get(position).getImage());
                            intent.putExtra("order_message_title",orderInfo.getData().getDetails().get(position).getName());
                            intent.putExtra("order_message_number",orderInfo.getData().getDetails().get(position).getQuantity());
                            startActivity(intent);
                        }else if(orderInfo.getData().getTrade_status()==10||orderInfo.getData().getTrade_status()==11||orderInfo.getData().getTrade_status()==12){
                            intent = new Intent(OrderDetailsActivity.this,ProductdetailsActivity.class);
                            intent.putExtra("goodid",orderInfo.getData().getDetails().get(position).getProduct_id());
                            startActivity(intent);
                        }
                    }
                });

                // A status without a branch below leaves the status text and both buttons as an
                // earlier load set them.
                tradeStatus = orderInfo.getData().getTrade_status();
                // Only 20 and 40 show both buttons, 50 keeps only the logistics button, and 30,
                // 10, 11 and 12 hide both.
                if (tradeStatus == 20) {
                    btnDrawback.setVisibility(View.VISIBLE);
                    rlPay.setVisibility(View.VISIBLE);
                    orserDetailsStates.setText("待付款");
                    btnDrawback.setText("取消订单");
                    rlPay.setText("立即付款");
                } else if (tradeStatus == 30) {
                    orserDetailsStates.setText("待发货");
                    btnDrawback.setVisibility(View.GONE);
                    rlPay.setVisibility(View.GONE);
                } else if (tradeStatus == 40) {
                    btnDrawback.setVisibility(View.VISIBLE);
                    rlPay.setVisibility(View.VISIBLE);
                    orserDetailsStates.setText("待收货");
                    btnDrawback.setText("查看物流");
                    rlPay.setText("确认收货");
                } else if (tradeStatus == 50) {
                    // Visibility is set in each branch because the views carry over between
                    // reloads; a change from 40 to 50, for instance, must hide the confirm button
                    // shown before.
                    btnDrawback.setVisibility(View.VISIBLE);
                    orserDetailsStates.setText("交易成功");
                    btnDrawback.setText("查看物流");
                    rlPay.setVisibility(View.GONE);
                } else if (tradeStatus == 10) {
                    orserDetailsStates.setText("付款超时已取消");
                    btnDrawback.setVisibility(View.GONE);
                    rlPay.setVisibility(View.GONE);
                } else if (tradeStatus == 11) {
                    orserDetailsStates.setText("卖家已取消");
                    btnDrawback.setVisibility(View.GONE);
                    rlPay.setVisibility(View.GONE);
                } else if (tradeStatus == 12) {
                    orserDetailsStates.setText("买家已取消");
                    btnDrawback.setVisibility(View.GONE);
                    rlPay.setVisibility(View.GONE);
                }

                tvUrserName.setText(orderInfo.getData().getConsignee());
                userPhone.setText(orderInfo.getData().getMobile());
                // Province, city, district and street are joined with no separator.
                tvUserAddress.setText(orderInfo.getData().getProvince_name() + orderInfo.getData().getCity_name() + orderInfo.getData().getDistrict_name() + orderInfo.getData().getAddr());
                tvOrderPrice.setText(orderInfo.getData().getAmount());       //订单总价
                tvGoodsPrice.setText(orderInfo.getData().getProduct_amount());     //商品总价
                tvGoodsFright.setText(orderInfo.getData().getPost_free());    //运费
                orderDescNumber.setText(orderInfo.getData().getTrade_sn());   //订单编号
                orderDescTime.setText(orderInfo.getData().getCreated_at());    //下单时间
            } else if (orderInfo.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.show(this, orderInfo.getMsg());
            }
        } else if (result instanceof NormalBean) {
            NormalBean normalResult = (NormalBean) result;
            // A zero code on this type is taken as a confirmed receipt, so the screen closes.
            if (normalResult.getCode() == 0) {
                ToastUtil.show(this, "收货成功");
                finish();
            } else if (normalResult.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.show(this, normalResult.getMsg());
            }
        }else if(result instanceof LoginBean){
            LoginBean loginResult = (LoginBean) result;
            // After a refresh the follow-up is always loadOrderInfo, whichever request first got
            // 10001; codes other than 0 and 10001 are dropped without a message.
            if(loginResult.getCode()==0){
                // commit writes synchronously, storing the access token under "token" and the
                // refresh token under "t_token" in "login_info".
                getSharedPreferences("login_info", MODE_PRIVATE).edit().putString("token", loginResult.getData().getToken()).putString("t_token",loginResult.getData().getRefresh_token()).commit();
                // The BaseService copies are updated too, since the 10001 branches above read
                // refreshToken from that instance.
                BaseService.getInstance().loggedIn = true;
                BaseService.getInstance().token = loginResult.getData().getToken();
                BaseService.getInstance().refreshToken = loginResult.getData().getRefresh_token();
                ((MainPresenter) presenter).loadOrderInfo("mobile", tradeId);
            }else if(loginResult.getCode()==10001)
                // The refresh token has run out too: the user logs in again.
                startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Request errors only show a toast and leave the screen as it is.
        ToastUtil.show(this, errorMsg);
    }

}
