/*
 * Shows the status and details of one refund, identified by the trade id passed in the intent.
 * onResume asks MainPresenter for the refund detail, so the data is reloaded each time the screen
 * returns to the foreground. showResult fills the views from the RefundDetailBeen reply. A 10001
 * reply starts a token refresh, and the LoginBean answer saves the new tokens before the detail is
 * requested again. showError is empty, so a failed request leaves the views as they were.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.model.dao.LoginBean;
import com.evnerel.shoppingmall.model.dao.RefundDetailBeen;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;
import com.evnerel.shoppingmall.service.BaseService;

public class BackMoneyActivity extends MvpActivity implements MainView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.order_backmoney_states)
    TextView orderBackmoneyStates;
    @BindView(R.id.order_message_icon)
    ImageView orderMessageIcon;
    @BindView(R.id.order_message_title)
    TextView orderMessageTitle;
    @BindView(R.id.order_message_chicun)
    TextView orderMessageChicun;
    @BindView(R.id.order_message_money)
    TextView orderMessageMoney;
    @BindView(R.id.order_message_number)
    TextView orderMessageNumber;
    @BindView(R.id.order_message)
    LinearLayout orderMessage;
    @BindView(R.id.mains)
    LinearLayout mains;
    @BindView(R.id.order_backmoney_quiest)
    TextView orderBackmoneyQuiest;
    @BindView(R.id.order_desc_number)
    TextView orderDescNumber;
    @BindView(R.id.order_backmoney_money)
    TextView orderBackmoneyMoney;
    @BindView(R.id.order_backmoney_num)
    TextView orderBackmoneyNum;
    @BindView(R.id.order_backmoney_time)
    TextView orderBackmoneyTime;
    @BindView(R.id.order_backmoney_times)
    TextView orderBackmoneyTimes;
    @BindView(R.id.rl_pay)
    TextView rlPay;
    @BindView(R.id.btn_drawback)
    TextView btnDrawback;
    /**
     * Last refund-detail reply, kept from showResult.
     */
    private RefundDetailBeen refundDetail;
    /**
     * Set in onCreate, which Android always runs before onResume reads it; 0 when the "trade_id"
     * extra is absent.
     */
    private int tradeId;

    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_money);
        ButterKnife.bind(this);
        initBackToolbar("订单详情");
        loadTradeId();
    }

    private void loadTradeId() {
        tradeId = getIntent().getIntExtra("trade_id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((MainPresenter) presenter).loadRefundDetail("mobile", tradeId);
    }

    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void showResult(Object result) {
        if (result instanceof RefundDetailBeen) {
            refundDetail = (RefundDetailBeen) result;
            // Code 0 fills the screen, 10001 requests a token refresh handled in the LoginBean
            // branch, and any other code shows the server message. After a refresh, the detail is
            // requested again.
            if (refundDetail.getCode() == 0) {
                // Each known status sets one label; for example, 31 shows 退款中. A status outside
                // 10, 11, 20, 30, 31 and 40 leaves whatever text the view already had. A code 0
                // reply must carry data and trade, since neither is null-checked.
                if (refundDetail.getData().getRefund_status() == 10) {
                    orderBackmoneyStates.setText("请等待商家处理");
                } else if (refundDetail.getData().getRefund_status() == 11) {
                    orderBackmoneyStates.setText("拒绝退货");
                } else if (refundDetail.getData().getRefund_status() == 20) {
                    orderBackmoneyStates.setText("同意退货待发货");
                } else if (refundDetail.getData().getRefund_status() == 30) {
                    orderBackmoneyStates.setText("退货已发货");
                } else if (refundDetail.getData().getRefund_status() == 31) {
                    orderBackmoneyStates.setText("退款中");
                } else if (refundDetail.getData().getRefund_status() == 40) {
                    orderBackmoneyStates.setText("退款完成");
                }
                // Glide is called only for a non-empty image URL; otherwise the layout's image
                // stays.
                if (!TextUtils.isEmpty(refundDetail.getData().getTrade().getImage())) {
                    Glide.with(this)
                            .load(refundDetail.getData().getTrade().getImage())
                            .into(orderMessageIcon);
                }
                orderMessageTitle.setText(refundDetail.getData().getTrade().getName());
                // The size and quantity views of the shared order summary are hidden on this
                // screen.
                orderMessageChicun.setVisibility(View.GONE);
                orderMessageMoney.setText("¥" + refundDetail.getData().getTrade().getProduct_amount());
                orderMessageNumber.setVisibility(View.GONE);
                // TextView shows a null reason as empty text. The description on the line below is
                // different: it goes through toString(), so a null description throws.
                orderDescNumber.setText(refundDetail.getData().getReason());
                orderBackmoneyMoney.setText("¥" + refundDetail.getData().getRefund_amount());
                orderBackmoneyQuiest.setText(refundDetail.getData().getDescription().toString());
                orderBackmoneyTimes.setText(refundDetail.getData().getCreated_at());
                orderBackmoneyNum.setText(refundDetail.getData().getRefund_sn());
            } else if (refundDetail.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.show(this, refundDetail.getMsg());
            }
        } else if (result instanceof LoginBean) {
            LoginBean bean = (LoginBean) result;
            if (bean.getCode() == 0) {
                // commit() writes synchronously, so both tokens are stored before the in-memory
                // session fields change. If the refresh itself returns 10001, the login screen opens.
                this.getSharedPreferences("login_info", MODE_PRIVATE).edit().putString("token", bean.getData().getToken())
                        .putString("t_token", bean.getData().getRefresh_token()).commit();
                BaseService.getInstance().loggedIn = true;
                BaseService.getInstance().token = bean.getData().getToken();
                BaseService.getInstance().refreshToken = bean.getData().getRefresh_token();
                ((MainPresenter) presenter).loadRefundDetail("mobile", tradeId);
            } else if (bean.getCode() == 10001) {
                // The refresh token has run out too: the user logs in again.
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }

    @Override
    public void showError(String message) {

    }
}
