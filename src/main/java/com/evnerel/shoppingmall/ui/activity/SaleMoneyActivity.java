/*
 * Shows one order item's summary, taken from Intent extras, and submits an after-sale request for
 * it through MainPresenter.applyRefund. The sale type read from the Intent picks the reason title
 * and the list of reasons the picker offers. The chosen reason and an optional explanation are
 * sent on submit. Replies come back through showResult: success opens MainActivity, code 10001
 * asks the presenter for a token refresh, and a LoginBean reply stores the new tokens.
 * readIntentData must run after ButterKnife.bind, because it writes into the bound views.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.squareup.picasso.Picasso;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.model.dao.LoginBean;
import com.evnerel.shoppingmall.model.dao.NormalBean;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;
import com.evnerel.shoppingmall.service.BaseService;

public class SaleMoneyActivity extends MvpActivity implements MainView{

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.order_message_icon)
    ImageView orderMessageIcon;
    @BindView(R.id.order_message_title)
    TextView orderMessageTitle;
    @BindView(R.id.order_message_money)
    TextView orderMessageMoney;
    @BindView(R.id.order_message_number)
    TextView orderMessageNumber;
    @BindView(R.id.order_message)
    LinearLayout orderMessage;
    @BindView(R.id.sale_reason_title)
    TextView saleReasonTitle;
    @BindView(R.id.sale_reason)
    TextView saleReason;
    @BindView(R.id.choose_reason)
    LinearLayout chooseReason;
    @BindView(R.id.sale_money)
    TextView saleMoney;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.et_refund_money_explain)
    EditText etRefundMoneyExplain;
    @BindView(R.id.sale_pull)
    TextView salePull;

    /**
     * Read from the "sale" extra, defaulting to 0. Only 10 and 20 set a title and open a picker;
     * any other value leaves the title as laid out and makes the reason row do nothing. The value
     * is sent unchanged as the type in applyRefund.
     */
    int saleType;

    /**
     * Defaults to 0 when the "order_id" extra is missing, and that 0 would then be submitted.
     */
    int orderId;
    /**
     * Parsed from the same "tv_order_price" string that saleMoney displays, so the shown and the
     * sent amount match. For example, "12.50" shows as "¥12.50" and is sent as 12.5.
     */
    Double orderPrice;

    @Override
    protected BasePresenter createPresenter() {
        // Returns a MainPresenter, the type that showResult and onClick cast presenter to.
        return newMainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_money);
        // Must come before readIntentData, which writes into these fields; they stay null until
        // bound.
        ButterKnife.bind(this);
        initBackToolbar("申请售后");
        readIntentData();
    }

    private void readIntentData() {
        // A missing extra gives 0, which matches neither branch below.
        saleType = getIntent().getIntExtra("sale", 0);
        if (saleType == 10) {
            saleReasonTitle.setText("退款原因");
        } else if (saleType == 20) {
            saleReasonTitle.setText("退货原因");
        }
        orderId = getIntent().getIntExtra("order_id", 0);
        // Picasso is skipped when the icon URL is null or empty, so the layout's own image stays.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("order_message_icon"))) {
            Picasso.with(this).load(getIntent().getStringExtra("order_message_icon")).into(orderMessageIcon);
        }
        orderMessageTitle.setText(getIntent().getStringExtra("order_message_title"));
        orderMessageMoney.setText("¥" + getIntent().getStringExtra("order_message_money"));
        // The quantity is an int extra with an "x" prefix, for example 3 shows as "x3". A missing
        // extra shows "x0".
        orderMessageNumber.setText("x" + getIntent().getIntExtra("order_message_number", 0));
        saleMoney.setText("¥" + getIntent().getStringExtra("tv_order_price"));
        orderPrice = Double.parseDouble(getIntent().getStringExtra("tv_order_price"));
    }

    protected MainPresenter newMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void showResult(Object model) {
        // Two reply types arrive here: NormalBean from the refund request and LoginBean from a
        // token refresh.
        if (model instanceof NormalBean) {
            NormalBean bean = (NormalBean) model;
            // Code 0 means the request was accepted. Code 10001 makes the presenter refresh using
            // the refresh token held in BaseService. Any other code shows the server's message.
            if (bean.getCode() == 0) {
                ToastUtil.showToast(this, "您的申请提交成功");
                Intent intent = new Intent(this, MainActivity.class);
                // MainActivity receives pagerNumber 5 as an extra.
                intent.putExtra("pagerNumber",5);
                startActivity(intent);
            } else if (bean.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.showToast(this, bean.getMsg());
            }
        } else if (model instanceof LoginBean) {
            LoginBean bean = (LoginBean) model;
            if (bean.getCode() == 0) {
                // Both new tokens are written under "login_info" with commit, which writes
                // synchronously. The same values are then copied into BaseService's fields.
                getSharedPreferences("login_info", MODE_PRIVATE).edit()
                        .putString("token", bean.getData().getToken())
                        .putString("t_token", bean.getData().getRefresh_token())
                        .commit();
                BaseService.getInstance().loggedIn = true;
                BaseService.getInstance().token = bean.getData().getToken();
                BaseService.getInstance().refreshToken = bean.getData().getRefresh_token();
            } else if (bean.getCode() == 10001) {
                // The refresh token has run out too: the user logs in again.
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * One handler serves both bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.choose_reason, R.id.sale_pull})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_reason:
                // The option list depends on saleType: two reasons for 10, six for 20. For other
                // types no picker is shown.
                if (saleType == 10) {
                    OptionPicker picker = new OptionPicker(SaleMoneyActivity.this, new String[]{"多拍/拍错/不想要","缺货"});
                    picker.setOffset(1);
                    picker.setTextSize(20);
                    picker.setUnselectedTextColor(getResources().getColor(R.color.gray_d));
                    picker.setSelectedTextColor(getResources().getColor(R.color.colorPrimary));
                    // Index 1 preselects the second option in the list.
                    picker.setSelectedIndex(1);
                    picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(String content) {
                            // The picked text becomes the reason that the sale_pull branch checks
                            // and sends.
                            saleReason.setText(content);
                        }
                    });
                    picker.show();
                } else if (saleType == 20) {
                    OptionPicker picker = new OptionPicker(SaleMoneyActivity.this, new String[]{"商品质量问题","商品与页面描述不符","收到商品破损","商品错发","商品漏发","个人原因退货"});
                    picker.setOffset(1);
                    picker.setTextSize(20);
                    picker.setUnselectedTextColor(getResources().getColor(R.color.gray_d));
                    picker.setSelectedTextColor(getResources().getColor(R.color.colorPrimary));
                    picker.setSelectedIndex(1);
                    picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(String content) {
                            saleReason.setText(content);
                        }
                    });
                    picker.show();
                }
                break;
            case R.id.sale_pull:
                // A reason is required, otherwise a toast is shown and nothing is sent. The
                // explanation is optional and goes out as an empty string when blank.
                if (!TextUtils.isEmpty(saleReason.getText().toString())) {
                    if (!TextUtils.isEmpty(etRefundMoneyExplain.getText().toString())) {
                        ((MainPresenter) presenter).applyRefund("mobile", saleType, orderId, orderPrice, saleReason.getText().toString(),etRefundMoneyExplain.getText().toString());
                    } else ((MainPresenter) presenter).applyRefund("mobile", saleType, orderId, orderPrice, saleReason.getText().toString(),"");
                } else ToastUtil.showToast(this, "请选择退款原因");
                break;
        }
    }
}
