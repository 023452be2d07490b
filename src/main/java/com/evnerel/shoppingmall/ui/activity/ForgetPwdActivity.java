/*
 * Drives a password reset in two requests through MainPresenter: the send-code button checks the
 * phone and calls sendCode, and submit checks all four fields and calls retrievePassword.
 * pendingRequest records which request was sent last so showResult can react to it, and a Handler
 * that handles message 1 once a second runs the resend countdown on the button. onDestroy removes
 * pending ticks so none fire after the screen is gone.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.PatternMatch;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.model.dao.NormalBean;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * 忘记密码: phone, SMS code and the new password twice, checked like RegisterActivity. The code
 * goes out through sendCode, the new password through retrievePassword; success closes the screen.
 */
public class ForgetPwdActivity extends MvpActivity implements MainView, View.OnClickListener {

    EditText etPhone;
    EditText etCode;
    EditText etPwd;
    EditText etPwd2;
    TextView btnSendCode;
    /** 1 for send code, 2 for the new password; both replies are NormalBean. */
    private int pendingRequest = 0;
    /** 60 means idle, as in RegisterActivity. */
    int countdownSeconds = 60;
    Handler countdownHandler;

    @Override
    protected BasePresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPwd = findViewById(R.id.et_pwd);
        etPwd2 = findViewById(R.id.et_pwd_2);
        btnSendCode = findViewById(R.id.btn_send_code);
        btnSendCode.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        initBackToolbar("忘记密码");
        // The Handler is created on the main thread, so its ticks run there and may touch
        // btnSendCode. Each tick shows the count, lowers it and posts the next tick; at 0 it
        // resets to 60 and restores the label, so the button reads 60 down to 1 over about a
        // minute and then resets on the following tick.
        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (countdownSeconds > 0) {
                        btnSendCode.setText(countdownSeconds + "秒后重发");
                        countdownSeconds--;
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        countdownSeconds = 60;
                        btnSendCode.setText("发送验证码");
                    }
                }
            }
        };
    }

    @Override
    public void showResult(Object object) {
        NormalBean normal = (NormalBean) object;
        // Any reply re-enables the button, including the reply to the submit request.
        btnSendCode.setEnabled(true);
        // A non-zero code shows the server message whichever request was sent, and starts no
        // countdown.
        if (normal.getCode() != 0) {
            ToastUtil.show(this, normal.getMsg());
        } else if (pendingRequest == 1) {
            ToastUtil.show(this, "发送成功");
            // The first tick is delayed one second; that pending message is what the hasMessages
            // check in onClick sees.
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
        } else if (pendingRequest == 2) {
            ToastUtil.show(this, "密码重置成功");
            finish();
        }
    }

    @Override
    public void showError(String e) {
        btnSendCode.setEnabled(true);
        ToastUtil.show(this, e);
    }

    @Override
    protected void onDestroy() {
        // Without this, a queued tick could run after destruction and touch the button.
        countdownHandler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_code:
                if (!isClickAllowed()) {
                    return;
                }
                // A pending tick means a countdown is running, so further taps send nothing.
                if (countdownHandler.hasMessages(1)) {
                    return;
                }
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(this, "请输入手机号码");
                    return;
                }
                if (!PatternMatch.getInstance().isMobile(phone)) {
                    Toast.makeText(this, "你输入的手机号码有误", Toast.LENGTH_LONG).show();
                    return;
                }
                pendingRequest = 1;
                // Disabled until showResult or showError runs, so a second tap cannot send a
                // duplicate while the request is in flight.
                btnSendCode.setEnabled(false);
                ((MainPresenter) presenter).sendCode(phone);
                break;
            case R.id.tv_submit:
                submitPassword();
                break;
        }
    }

    private void submitPassword() {
        String pwd2 = etPwd2.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        // A fresh queue on each submit, so fields from an earlier attempt are not carried over;
        // its capacity matches the four fields added below.
        validationQueue = new ArrayBlockingQueue<>(4);
        addValidationField("请输入手机号码", phone);
        addValidationField("请输入验证码", code);
        addValidationField("请输入新密码", pwd);
        addValidationField("请输入重复密码", pwd2);
        if (!validateFields()) {
            return;
        }
        // These format checks run only once validateFields returns true: phone first, then each
        // password, then whether they match, stopping at the first failure.
        if (!PatternMatch.getInstance().isMobile(phone)) {
            Toast.makeText(this, "你输入的手机号码有误", Toast.LENGTH_LONG).show();
            return;
        }
        if (!PatternMatch.getInstance().isPassword(pwd)) {
            Toast.makeText(this, "你输入的密码格式有误", Toast.LENGTH_LONG).show();
            return;
        }
        if (!PatternMatch.getInstance().isPassword(pwd2)) {
            Toast.makeText(this, "你输入重复密码格式有误", Toast.LENGTH_LONG).show();
            return;
        }
        if (!pwd2.equals(pwd)) {
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_LONG).show();
            return;
        }
        // Set before the call so showResult reads the reply as the reset rather than as a
        // send-code reply.
        pendingRequest = 2;
        ((MainPresenter) presenter).retrievePassword(phone, pwd, code, "mobile");
    }
}
