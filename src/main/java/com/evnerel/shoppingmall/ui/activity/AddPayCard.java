/*
 * Collects bank card details for one order and pays it through Lian2Pay. onCreate reads the order
 * id and amount from the launching intent, and the pay button sends a PayOrderReqBody through
 * MainPresenter. showResult passes a successful PayOrderBeen's order data to Lian2Pay, whose
 * outcome comes back to payHandler as a JSON string. A 10001 reply makes the presenter refresh the
 * token, and the LoginBean that answers it stores the new tokens in the login_info preferences and
 * in the shared BaseService instance.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.model.dao.LoginBean;
import com.evnerel.shoppingmall.model.dao.PayOrderBeen;
import com.evnerel.shoppingmall.model.dto.PayOrderReqBody;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;
import com.evnerel.shoppingmall.sdk.BasePay;
import com.evnerel.shoppingmall.sdk.Lian2Pay;
import com.evnerel.shoppingmall.service.BaseService;

/**
 * 添加银行卡
 */

public class AddPayCard extends MvpActivity implements MainView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_bank_number)
    EditText etBankNumber;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_pay)
    Button tvPay;
    /**
     * Last pay-order reply, kept from showResult.
     */
    private PayOrderBeen payOrder;
    /**
     * Order being paid, from the "orderId" extra; 0 when the extra is absent. It is the last
     * argument of the request body.
     */
    int orderId;
    int amountInCents;

    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pay_card);
        ButterKnife.bind(this);
        initBackToolbar("添加银行卡");
        orderId=getIntent().getIntExtra("orderId",0);
        // The "amout" extra must be a numeric string. A missing extra makes the Double constructor
        // throw NullPointerException, and text such as "abc" throws NumberFormatException, both
        // inside onCreate.
        amount=new Double(getIntent().getStringExtra("amout"));
        // The amount is scaled to cents for the request body: "12.50" gives 1250. Rounding keeps
        // "19.99" at 1999, where its double times 100 falls just short.
        amountInCents= (int) Math.round(amount*100);
    }

    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void showResult(Object result) {
        if (result instanceof PayOrderBeen) {
            payOrder = (PayOrderBeen) result;
            // A code 0 reply with null data starts no payment and shows nothing.
            if (payOrder.getCode() == 0) {
                if (payOrder.getData() != null) {
                    BasePay pay = new Lian2Pay();
                    BasePay.PayInfo info = new BasePay.PayInfo();
                    info.setActivity(AddPayCard.this);
                    // Lian2Pay reports its outcome as a Message on this handler, so the result is
                    // processed in payHandler on the thread that created it.
                    info.setHandler(payHandler);
                    info.setOrder(payOrder.getData());
                    pay.pay(info);
                }
            } else if (payOrder.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.show(this, payOrder.getMsg());
            }
        }else if (result instanceof  LoginBean){
            LoginBean bean = (LoginBean) result;
            if (bean.getCode() == 0) {
                // Both tokens are kept in login_info and mirrored into BaseService, whose
                // refreshToken field the 10001 branch above sends.
                this.getSharedPreferences("login_info", MODE_PRIVATE).edit().putString("token", bean.getData().getToken())
                        .putString("t_token", bean.getData().getRefresh_token()).commit();
                BaseService.getInstance().loggedIn = true;
                BaseService.getInstance().token = bean.getData().getToken();
                BaseService.getInstance().refreshToken = bean.getData().getRefresh_token();
            }else if (bean.getCode()==10001){
                // The refresh token has run out too: the user logs in again.
                startActivity(new Intent(this,LoginActivity.class));
            }
        }
    }

    @Override
    public void showError(String message) {
        ToastUtil.show(this, message);
    }

    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String retMsg = (String) msg.obj;
            // Only messages with what == 1 are parsed. A ret_code of "0000" opens SuccessActivity,
            // and any other code shows ret_msg as a long toast. Other what values fall through to
            // super untouched.
            if (msg.what == 1) {
                JSONObject jsonObject = JSON.parseObject(retMsg);
                String retCode = jsonObject.getString("ret_code");
                retMsg = jsonObject.getString("ret_msg");
                if (!"0000".equals(retCode)) {
                    Toast.makeText(AddPayCard.this, retMsg, Toast.LENGTH_LONG).show();
                }
                if ("0000".equals(retCode)) {
                    // 支付成功,跳转到支付成功页面
                    Intent intent = new Intent(AddPayCard.this, SuccessActivity.class);
                    startActivity(intent);
                } else if ("2008".equals(retCode)) {
                }
            }
            super.handleMessage(msg);
        }
    };
    Double amount;
    @OnClick(R.id.tv_pay)
    public void onClick() {
        // All three fields must be non-empty. TextUtils.isEmpty only checks length, so a field
        // holding only spaces passes.
        if (TextUtils.isEmpty(etBankNumber.getText().toString())||TextUtils.isEmpty(etCardNumber.getText().toString())||TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.show(this, "请完善银行卡信息！");
        } else {
            // Argument order is bank number, name, card number, amount in cents, 2, order id. Name
            // comes before card number here, unlike the field order above.
            final PayOrderReqBody body = new PayOrderReqBody(etBankNumber.getText().toString(),etName.getText().toString(), etCardNumber.getText().toString(), amountInCents, 2, orderId);
            ((MainPresenter) presenter).payOrder("mobile",body);
        }
    }
}
