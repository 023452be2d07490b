/*
 * Registers an account from a phone number, an SMS code and a password typed twice. The send-code
 * button checks the phone, disables itself and asks the presenter to send a code. The NormalBean
 * reply re-enables the button and, on success, starts a one-second countdown driven by
 * countdownHandler. The register button checks all four fields and then calls register; a
 * RegisterBeen reply with code 0 closes the screen. showError re-enables the send button whichever
 * request failed.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.PatternMatch;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.model.dao.NormalBean;
import com.evnerel.shoppingmall.model.dao.RegisterBeen;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;

import java.util.concurrent.ArrayBlockingQueue;

public class RegisterActivity extends MvpActivity implements MainView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_2)
    EditText etPwd2;
    @BindView(R.id.btn_send_code)
    TextView btnSendCode;
    @BindView(R.id.tv_register_xy)
    TextView tvRegisterXy;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    // 获取验证码相关
    private final int countdownTick = 1;
    /**
     * The request last sent: 1 for send code, 2 for register, 0 for none yet. showResult tells the
     * replies apart by type, as a send-code reply can still come after register is tapped.
     */
    private int pendingRequest = 0;
    /**
     * 60 means idle. The handler shows 60 down to 1, then resets to 60, so a started countdown
     * runs about 61 one-second ticks. While a tick is due, the send button is ignored; while a
     * code is being sent, it is disabled.
     */
    int countdownSeconds = 60;
    /**
     * Created in onCreate on the main thread, so it is bound to that thread's looper. Its what-1
     * messages are the countdown ticks, and hasMessages(1) doubles as the "countdown running"
     * flag.
     */
    Handler countdownHandler;

    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initBackToolbar(" ");
        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // countdownTick is 1, matching the what value passed to sendEmptyMessageDelayed(1,
                // ...).
                if (msg.what == countdownTick) {
                    if (countdownSeconds > 0) {
                        btnSendCode.setText(countdownSeconds + "秒后重发");
                        countdownSeconds--;
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        // Resetting here lets the next successful send start again from 60.
                        countdownSeconds = 60;
                        btnSendCode.setText("发送验证码");
                    }
                }
            }

        };
    }

    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void showResult(Object object) {
        if (object instanceof NormalBean) {
            NormalBean normal = (NormalBean) object;
            // Re-enabled before the code is checked; after a success, it is hasMessages(1) in
            // onClick, not the enabled state, that blocks a resend.
            btnSendCode.setEnabled(true);
            if (normal.getCode() == 0) {
                ToastUtil.show(RegisterActivity.this, "发送成功");
                // The first tick runs one second later and shows "60秒后重发".
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                ToastUtil.show(RegisterActivity.this, normal.getMsg());
            }
        } else if (object instanceof RegisterBeen) {
            RegisterBeen registerBeen = (RegisterBeen) object;
            if (registerBeen.getCode() == 0) {
                ToastUtil.show(RegisterActivity.this, "注册成功");
                finish();
            } else {
                ToastUtil.show(RegisterActivity.this, registerBeen.getMsg());
            }
        }

    }

    @Override
    public void showError(String e) {
        // Any error, whether from sending a code or from registering, re-enables the send button
        // without starting the countdown.
        btnSendCode.setEnabled(true);
        ToastUtil.show(RegisterActivity.this, e);
    }

    @Override
    protected void onDestroy() {
        // Dropping the queued ticks stops the handler from touching btnSendCode after the activity
        // is destroyed.
        countdownHandler.removeMessages(1);
        super.onDestroy();
    }

    @OnClick({R.id.btn_send_code, R.id.tv_register_xy, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_code:
                if (!isClickAllowed()) {
                    return;
                }
                if (countdownHandler.hasMessages(1)) {
                    return;
                }
                // The number is trimmed before the checks, so "  123 " is checked as "123".
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(this, "请输入手机号码");
                    return;
                }
                if (!PatternMatch.getInstance().isMobile(phone)) {
                    Toast.makeText(this, "你输入的手机号码有误", Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                pendingRequest = 1;
                btnSendCode.setEnabled(false);
                ((MainPresenter) presenter).sendCode(phone);
                break;
            case R.id.tv_register_xy:
                Intent agreement = new Intent(this, ForWebActivity.class);
                agreement.putExtra("type", "register");
                startActivity(agreement);
                break;
            case R.id.tv_register:
                submitRegister();
                break;
        }
    }

    private void submitRegister() {
        // 验证手机号 密码 码
        String pwd2 = etPwd2.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        // A new queue with room for exactly the four fields added below is built on each tap, so
        // fields from an earlier tap are not carried over.
        validationQueue = new ArrayBlockingQueue<>(4);
        addValidationField("请输入手机号码", phone);
        addValidationField("请输入验证码", code);
        addValidationField("请输入密码", pwd);
        addValidationField("请输入重复密码", pwd2);
        if (!validateFields()) {
            return;
        }
        // The format checks run only after validateFields passes. They go phone, password, repeat,
        // then match, and the first one that fails shows its toast and stops.
        boolean phoneState = PatternMatch.getInstance().isMobile(phone);
        boolean pwdState = PatternMatch.getInstance().isPassword(pwd);
        boolean pwdState2 = PatternMatch.getInstance().isPassword(pwd2);
        if (!phoneState) {
            Toast.makeText(this, "你输入的手机号码有误", Toast.LENGTH_LONG).show();
            return;
        }
        if (!pwdState) {
            Toast.makeText(this, "你输入的密码格式有误", Toast.LENGTH_LONG).show();
            return;
        }
        if (!pwdState2) {
            Toast.makeText(this, "你输入重复密码格式有误", Toast.LENGTH_LONG).show();
            return;
        }
        // Both sides are trimmed, so "abc123 " and "abc123" count as equal. Two inputs that each
        // pass isPassword but differ, such as "abc123" and "abc124", stop here.
        if (!pwd2.equals(pwd)) {
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_LONG).show();
            return;
        }
        pendingRequest = 2;
        ((MainPresenter) presenter).register(phone, pwd, code);
    }
}
