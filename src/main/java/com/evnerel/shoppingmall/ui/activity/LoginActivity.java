/*
 * Login screen where the user enters a phone number and password. The input is checked for empty
 * fields, then against phone and password patterns, and only then passed to MainPresenter.login,
 * which answers through showResult or showError. On a LoginBean with code 0, the tokens, member id
 * and phone go into the "login_info" preferences and the BaseService singleton. The screen then
 * returns RESULT_OK, opens MainActivity and closes; any other code shows the server message.
 * MainActivity.restoreLoginState reads these same preference keys back, and MainActivity's "quit"
 * event clears them.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.PatternMatch;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.model.dao.LoginBean;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;
import com.evnerel.shoppingmall.service.BaseService;
import com.umeng.message.PushAgent;

import java.util.concurrent.ArrayBlockingQueue;

public class LoginActivity extends MvpActivity implements MainView {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;


    PushAgent pushAgent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }

    @Override
    public void showResult(Object result) {

        // The cast assumes the presenter sends only a LoginBean to this view; any other type
        // throws ClassCastException here.
        final LoginBean bean = (LoginBean) result;
        if (bean.getCode() == 0) {
            saveLoginInfo(bean);

            // MainActivity.onActivityResult checks RESULT_OK together with request code 1 to set
            // loggedIn when it opened this screen for a result.
            setResult(RESULT_OK);
            ToastUtil.showToast(this, "登录成功");
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }


    @Override
    public void showError(String errorMsg) {
        ToastUtil.showToast(this, errorMsg);
    }


    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    /**
     * 登录成功,保存用户信息
     */
    private void saveLoginInfo(LoginBean bean) {
        // commit() writes synchronously, so the values are stored before MainActivity starts and
        // reads them in restoreLoginState.
        SharedPreferences sp = getSharedPreferences("login_info", Context.MODE_PRIVATE);
        sp.edit()
                .putString("token", bean.getData().getToken())
                .putInt("id", bean.getData().getMember_id())
                .putString("t_token", bean.getData().getRefresh_token())
                .putString("phone", etPhone.getText().toString())
                .commit();
        // The in-memory session is updated too, so screens already running see the login without
        // rereading the preferences.
        BaseService.getInstance().loggedIn = true;
        BaseService.getInstance().token = bean.getData().getToken();
        BaseService.getInstance().refreshToken = bean.getData().getRefresh_token();
        BaseService.getInstance().openId = etPhone.getText().toString();
        BaseService.getInstance().loginCode = bean.getData().getMember_id();
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_pwd, R.id.tv_register, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.tv_forget_pwd:
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                // Passes the member id currently held by BaseService, which saveLoginInfo and
                // MainActivity.restoreLoginState set.
                intent.putExtra("userid", BaseService.getInstance().loginCode);
                startActivity(intent);
                break;
            case R.id.tv_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            // Back opens MainActivity explicitly before finishing, instead of only finishing.
            case R.id.img_back:
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
                break;

        }
    }

    /**
     * Validates the phone number and password of the login form and,
     * if they are valid, sends the login request.
     */
    private void attemptLogin() {
        // Store values at the time of the login attempt.
        String pwdStr = etPwd.getText().toString().trim();
        String phoneStr = etPhone.getText().toString().trim();

        // A fresh two-slot queue for each attempt, so fields from an earlier attempt are not
        // validated again; the two slots match the two fields added below.
        validationQueue = new ArrayBlockingQueue<>(2);
        addValidationField("请输入手机号码", phoneStr);
        addValidationField("请输入密码", pwdStr);

        // Checks run in order: empty fields first, then the phone pattern, then the password
        // pattern. The first failure shows its message and stops, so one tap gives at most one
        // message.
        if (!validateFields()) {  // 所填字段经过验证不合格时
            return;
        }

        //正则表达式检验手机号和密码

        boolean statePhone = PatternMatch.getInstance().isPhoneNumber(phoneStr);
        boolean statePwd = PatternMatch.getInstance().isPassword(pwdStr);
        if (!statePhone) {
            Toast.makeText(this, "你输入的手机号码有误", Toast.LENGTH_LONG).show();
            return;
        }
        if (!statePwd) {
            Toast.makeText(this, "你输入的密码格式有误", Toast.LENGTH_LONG).show();
            return;
        }

        ((MainPresenter) presenter).login(phoneStr,pwdStr);
    }

}
