/*
 * Shows an order's trade number and amount, lists the user's saved bank cards, and starts payment
 * by a chosen card, WeChat or Alipay. Each choice sends a request through the MainPresenter, and
 * its reply comes back to showResult, which acts on the reply's class. A card list fills the
 * RecyclerView; a card order goes to Lian2Pay with payHandler; a WxBeen opens WeChat; an AliBeen
 * runs Alipay on a worker thread whose result returns to alipayHandler. A reply with code 10001
 * asks for a token refresh, and a successful refresh reloads the cards.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.adapter.BankCardAdapter;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.model.dao.AliBeen;
import com.evnerel.shoppingmall.model.dao.BankCardBeen;
import com.evnerel.shoppingmall.model.dao.LoginBean;
import com.evnerel.shoppingmall.model.dao.PayOrderBeen;
import com.evnerel.shoppingmall.model.dao.PayResult;
import com.evnerel.shoppingmall.model.dao.WxBeen;
import com.evnerel.shoppingmall.model.dto.AliPayReqBody;
import com.evnerel.shoppingmall.model.dto.BankCardReqBody;
import com.evnerel.shoppingmall.model.dto.PayAgainReqBody;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;
import com.evnerel.shoppingmall.sdk.BasePay;
import com.evnerel.shoppingmall.sdk.Lian2Pay;
import com.evnerel.shoppingmall.service.BaseService;

import java.util.List;
import java.util.Map;

/**
 * 支付方式选择
 */
public class PayChooseActivity extends MvpActivity implements MainView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.shoop_icon)
    ImageView shoopIcon;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.activity_payment)
    LinearLayout activityPayment;
    @BindView(R.id.pay_recele)
    RecyclerView payRecele;
    @BindView(R.id.mine_set)
    RelativeLayout mineSet;
    @BindView(R.id.wechat_Pay)
    LinearLayout wechatPay;
    @BindView(R.id.ali_Pay)
    LinearLayout aliPay;

    private BankCardAdapter bankCardAdapter;
    /**
     * Created in initView and used only by launchWxPay to send the payment request.
     */
    private IWXAPI wxApi;
    /**
     * Holds the latest WeChat or Alipay order request and is overwritten on every button click.
     */
    AliPayReqBody payRequest;
    int orderId;
    /**
     * The yuan amount from the intent, as text; every payment path parses it and converts it to
     * whole cents.
     */
    String amount;
    String tradeSn;
    /**
     * Kept so the item click listener can look up the card at the clicked position; replaced each
     * time a card list arrives.
     */
    private List<BankCardBeen.DataBean> bankCards;


    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_choose);
        // Binding must come after setContentView so the annotated views exist, and before
        // initView, which writes to them.
        ButterKnife.bind(this);
        setToolbarTitle("支付方式");
        initView();
    }

    @Override
    protected void onResume() {
        // Cards reload on every resume, so the list reflects changes made while the user was away,
        // such as after returning from AddPayCard.
        super.onResume();
        ((MainPresenter) presenter).loadBankCards("mobile", new BankCardReqBody());
    }

    private void initView() {

        // Registers the app id with the WeChat SDK before the api used for sending is created.
        WXAPIFactory.createWXAPI(this, null).registerApp("YOUR_WECHAT_APP_ID");
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        payRecele.setLayoutManager(new GridLayoutManager(this, 1));
        // Missing extras give orderId 0 and a null amount and tradeSn; the text views then show
        // "null", and the Double constructor in each payment path throws on a null amount.
        orderId = getIntent().getIntExtra("orderid", 0);
        amount = getIntent().getStringExtra("amount");
        tradeSn = getIntent().getStringExtra("tradesn");
        tvOrderNum.setText("" + tradeSn);
        tvTotalPrice.setText("¥" + amount);

    }


    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }


    @Override
    public void showResult(Object response) {

        // Replies are told apart by their class, and each type follows the same codes: 0 is
        // success, 10001 starts a token refresh, and anything else shows the server message.
        if (response instanceof BankCardBeen) {
            BankCardBeen bankCardBeen = (BankCardBeen) response;
            if (bankCardBeen.getCode() == 0) {
                bankCards = bankCardBeen.getData();
                // A fresh adapter and listener are set on every load, so the listener always reads
                // the current bankCards.
                bankCardAdapter = new BankCardAdapter(this, bankCards);
                payRecele.setAdapter(bankCardAdapter);
                bankCardAdapter.setOnItemClickListener(new BankCardAdapter.onItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        //item 点击事件
                        //下单
                        double amt = new Double(amount);
                        // Rounding rather than casting keeps the cents exact. For "12.34",
                        // multiplying gives 1233.9999999999998, which a plain cast would cut to
                        // 1233, but Math.round turns it into 1234.
                        int amountCents = (int) Math.round(amt * 100);
                        // Sends the cents, the constant 2, the order id and the selected card's
                        // getAgreeNo value.
                        PayAgainReqBody requestBody = new PayAgainReqBody(amountCents, 2, orderId, bankCards.get(position).getAgreeNo());
                        ((MainPresenter) presenter).payAgain("mobile", requestBody);
                    }
                });
            } else if (bankCardBeen.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.show(this, bankCardBeen.getMsg());
            }
        } else if (response instanceof PayOrderBeen) {
            PayOrderBeen orderBeen = (PayOrderBeen) response;
            if (orderBeen.getCode() == 0) {
                // A success code with no data starts nothing and shows no message.
                if (orderBeen.getData() != null) {
                    BasePay lian2Pay = new Lian2Pay();
                    BasePay.PayInfo params = new BasePay.PayInfo();
                    params.setActivity(PayChooseActivity.this);
                    // Lian2Pay is given payHandler, whose case 1 expects the outcome as a JSON
                    // string in msg.obj.
                    params.setHandler(payHandler);
                    params.setOrder(orderBeen.getData());
                    lian2Pay.pay(params);
                }
            } else if (orderBeen.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.show(this, orderBeen.getMsg());
            }
        } else if (response instanceof LoginBean) {
            LoginBean loginBean = (LoginBean) response;
            if (loginBean.getCode() == 0) {
                // commit writes synchronously, so the new tokens are stored before the cards
                // reload below.
                getSharedPreferences("login_info", Activity.MODE_PRIVATE).
                        edit().putString("token", loginBean.getData().getToken()).
                        putString("t_token", loginBean.getData().getRefresh_token()).commit();
                // Updating BaseService as well makes later refresh calls in this screen, which
                // read BaseService.getInstance().refreshToken, use the new token.
                BaseService.getInstance().loggedIn = true;
                BaseService.getInstance().token = loginBean.getData().getToken();
                BaseService.getInstance().refreshToken = loginBean.getData().getRefresh_token();
                // The saved cards load again with the new token, as on resume.
                ((MainPresenter) presenter).loadBankCards("mobile", new BankCardReqBody());
            } else if (loginBean.getCode() == 10001) {
                // The refresh token has run out too: the user logs in again.
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else if (response instanceof AliBeen) {
            AliBeen aliBeen = (AliBeen) response;
            if (aliBeen.getCode() == 0) {
                // The data string is passed unchanged to Alipay as the order info.
                launchAliPay(aliBeen.getData());
            } else if (aliBeen.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.show(this, aliBeen.getMsg());
            }
        } else if (response instanceof WxBeen) {
            WxBeen wxBeen = (WxBeen) response;
            if (wxBeen.getCode() == 0) {
                launchWxPay(wxBeen);
            } else if (wxBeen.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.show(this, wxBeen.getMsg());
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Request failures only show a toast; no retry or token refresh happens here.
        ToastUtil.show(this, msg);
    }


    /**
     * Copies the server's prepay fields into a PayReq and hands it to the WeChat app through
     * wxApi.
     */
    private void launchWxPay(WxBeen been) {
        PayReq request = new PayReq();
        WxBeen.DataBean data = been.getData();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = data.getPartnerId();
        request.nonceStr = data.getNonceStr();
        request.timeStamp = data.getTimeStamp();
        request.prepayId = data.getPrepayId();
        request.sign = "MD5";
        request.packageValue = data.getPackageValue();

        wxApi.sendReq(request);
        Log.i("wwwwwchat", been.toString());
    }

    /**
     * Receives the Lian2Pay outcome on the main thread; only messages with what == 1 are handled.
     */
    private Handler payHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String strRet = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    // ret_code decides the outcome: any code other than "0000" shows ret_msg as a
                    // long toast, and "0000" opens SuccessActivity. Unlike the Alipay path, this
                    // activity stays open after success.
                    JSONObject object = JSON.parseObject(strRet);
                    String ret_code = object.getString("ret_code");
                    String ret_msg = object.getString("ret_msg");
                    if (!"0000".equals(ret_code)) {
                        Toast.makeText(PayChooseActivity.this, ret_msg, Toast.LENGTH_LONG).show();
                    }
                    if ("0000".equals(ret_code)) {
                        Intent intent = new Intent(PayChooseActivity.this, SuccessActivity.class);
                        startActivity(intent);
                    } else if ("2008".equals(ret_code)) {
                    }
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @OnClick({R.id.mine_set, R.id.wechat_Pay, R.id.ali_Pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_set:
                Intent intent = new Intent(PayChooseActivity.this, AddPayCard.class);
                // The extra key is spelled "amout", and AddPayCard has to read it under that same
                // key.
                intent.putExtra("amout", amount);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            // The WeChat and Alipay branches differ only in the last constructor argument (4 here,
            // 2 below) and in the presenter method called.
            case R.id.wechat_Pay:
                //下单
                double price = new Double(amount);
                int amountCent = (int) Math.round(price * 100);
                payRequest = new AliPayReqBody(amountCent, 2, orderId, 4);
                ((MainPresenter) presenter).wxPay("mobile", payRequest);
                break;
            case R.id.ali_Pay:
                //下单
                double aliPrice = new Double(amount);
                int aliAmountCent = (int) Math.round(aliPrice * 100);
                payRequest = new AliPayReqBody(aliAmountCent, 2, orderId, 2);
                ((MainPresenter) presenter).aliPay("mobile", payRequest);
                break;
        }
    }

    //阿里支付
    private void launchAliPay(String orderInfo) {

        // payV2 waits until the user finishes in Alipay, so it runs on a new thread, and its
        // result Map is posted to alipayHandler to reach the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayChooseActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                // The Map is posted as-is and alipayHandler casts it back, so both sides must
                // agree on what == 1 and the Map type.
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Turns the Alipay result map into a PayResult on the main thread and branches on its status.
     */
    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    Log.d("resultInfo", resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    Log.d("resultStatus", resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(PayChooseActivity.this, SuccessActivity.class);
                        startActivity(intent);
                        // finish removes this screen, so going back from SuccessActivity does not
                        // return to the paid order.
                        finish();
                    } else {
                        // Any other status shows the same failure dialog and leaves the user on
                        // this screen to choose again.
                        new AlertDialog.Builder(PayChooseActivity.this)
                                .setTitle("支付失败")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
                break;
                default:
                    break;
            }
        }
    };


}
