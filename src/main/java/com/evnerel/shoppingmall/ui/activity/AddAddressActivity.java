/*
 * Screen for creating a new delivery address or editing an existing one, prefilled from intent
 * extras. Province, city and district are picked in CityActivity, and each choice comes back as an
 * EventBus MessageEvent tagged with position 1, 2 or 3. The labels double as state: a placeholder
 * text means nothing has been chosen yet. The submit button validates the form and sends it
 * through MainPresenter, choosing add or save by the toolbar title. showResult handles the reply,
 * refreshing the token on code 10001 and storing the new tokens when the refresh succeeds.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.model.dao.AddressBean;
import com.evnerel.shoppingmall.model.dao.AddresstoBean;
import com.evnerel.shoppingmall.model.dao.LoginBean;
import com.evnerel.shoppingmall.model.dao.MessageEvent;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;
import com.evnerel.shoppingmall.service.BaseService;
import com.evnerel.shoppingmall.ui.widgets.PhoneNumberVerificationView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAddressActivity extends MvpActivity implements MainView {

    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.userphone_number)
    PhoneNumberVerificationView userphoneNumber;
    @BindView(R.id.choice_city)
    TextView choiceCity;
    @BindView(R.id.choice_quyu)
    TextView choiceQuyu;
    @BindView(R.id.detailed_address)
    EditText detailedAddress;
    @BindView(R.id.default_address)
    CheckBox defaultAddress;
    @BindView(R.id.city_sheng)
    LinearLayout citySheng;
    @BindView(R.id.choice_address)
    TextView choiceAddress;
    @BindView(R.id.city_city)
    LinearLayout cityCity;
    @BindView(R.id.city_quyu)
    LinearLayout cityQuyu;
    /**
     * 省id
     */
    int provinceId;
    /**
     * 市id
     */
    int cityId;
    /**
     * 区id
     */
    int districtId;
    /**
     * 是否设为默认
     */
    int isDefault;
    /**
     * 地址id
     */
    int addressId;

    /**
     * Read from the "toobar" extra, this also picks the action on submit. Exactly "添加地址" means
     * add; any other value, including null, means edit.
     */
    String toolbarTitle;
    /**
     * 编辑收货地址的结果
     */
    AddressBean addressResponse;
    /**
     * 添加收货地址的结果
     */
    AddresstoBean addAddressResponse;

    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind because it writes into the bound views, and before
        // initBackToolbar because it sets toolbarTitle.
        loadIntentExtras();
        initBackToolbar(toolbarTitle);
        // Registered only after the views are bound, so the label updates in onEventMainThread
        // always find them.
        EventBus.getDefault().register(this);

    }

    private void loadIntentExtras() {
        toolbarTitle = getIntent().getStringExtra("toobar");
        tvAddAddress.setText(getIntent().getStringExtra("toobar"));
        // Each id defaults to 0 when its extra is absent, as when adding a new address. The
        // placeholder labels then force real picks before anything is sent.
        provinceId = getIntent().getIntExtra("provinceid", 0);
        cityId = getIntent().getIntExtra("cityid", 0);
        districtId = getIntent().getIntExtra("districtid", 0);
        isDefault = getIntent().getIntExtra("isdefault", 0);
        // The box is ticked only when the extra is exactly 1; any other value, or none, leaves it
        // unticked.
        defaultAddress.setChecked(isDefault == 1);
        edtName.setText(getIntent().getStringExtra("consignee"));
        ((EditText) userphoneNumber.getChildAt(0)).setText(getIntent().getStringExtra("mobile"));
        // A missing or empty name falls back to the placeholder label, which the later validation
        // treats as "not chosen".
        if (TextUtils.isEmpty(getIntent().getStringExtra("provincename"))) {
            choiceAddress.setText("选择省份");
        } else {
            choiceAddress.setText(getIntent().getStringExtra("provincename"));
        }
        if (TextUtils.isEmpty(getIntent().getStringExtra("cityname"))) {
            choiceCity.setText("选择城市");
        } else {
            choiceCity.setText(getIntent().getStringExtra("cityname"));
        }
        if (TextUtils.isEmpty(getIntent().getStringExtra("districtname"))) {
            choiceQuyu.setText("选择区域");
        } else {
            choiceQuyu.setText(getIntent().getStringExtra("districtname"));
        }
        detailedAddress.setText(getIntent().getStringExtra("addr"));
        // Stays 0 when absent; only saveAddress sends it.
        addressId = getIntent().getIntExtra("addrid", 0);

    }

    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Handles the three region pickers and the submit button. A picker is allowed only once the
     * level above it shows a real name rather than its placeholder.
     */
    @OnClick({R.id.city_sheng, R.id.city_city, R.id.tv_add_address, R.id.city_quyu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.city_sheng://选择收货地址省
                // Picking a province resets the city and district labels, because they belong to
                // the old province. The ids keep their old values, but the placeholder labels
                // block submission until new picks arrive.
                Intent address = new Intent(this, CityActivity.class);
                address.putExtra("title", "选择省份");
                startActivity(address);
                choiceCity.setText("选择城市");
                choiceQuyu.setText("选择区域");
                break;
            case R.id.city_city://选择收货地址市
                if (TextUtils.equals("选择省份", choiceAddress.getText().toString())) {
                    ToastUtil.show(this, "请选择省份");
                } else {
                    Intent city = new Intent(this, CityActivity.class);
                    city.putExtra("title", "选择城市");
                    // The chosen province id is passed under "parentid1" so the picker is tied to
                    // that province.
                    city.putExtra("parentid1", provinceId);
                    startActivity(city);
                    choiceQuyu.setText("选择区域");
                }
                break;
            case R.id.city_quyu://选择收货地址区域
                if (TextUtils.equals("选择省份", choiceAddress.getText().toString())) {
                    ToastUtil.show(this, "请选择省份");
                } else {
                    if (TextUtils.equals("选择城市", choiceCity.getText().toString())) {
                        ToastUtil.show(this, "请选择城市");
                    } else {
                        Intent quyu = new Intent(this, CityActivity.class);
                        quyu.putExtra("title", "选择区域");
                        quyu.putExtra("parentid2", cityId);
                        startActivity(quyu);
                    }
                }
                break;
            case R.id.tv_add_address://添加收货地址
                // The widget returns the warning text itself when the number is invalid, so that
                // exact string is both the test and the toast.
                if (TextUtils.equals(userphoneNumber.getPhoneNumber(), "手机号有误")) {
                    ToastUtil.showWarning(this, userphoneNumber.getPhoneNumber());
                } else {
                    // With any title other than "添加地址" the form is treated as an edit and
                    // addressId is sent.
                    if (TextUtils.equals("添加地址", toolbarTitle)) {
                        addAddress();
                    } else {
                        saveAddress();
                    }
                }
                break;
        }
    }

    /**
     * Validation order: the name must be non-empty, then none of the three region labels may show
     * its placeholder, and the detail line must be non-empty. Only then does the request go out,
     * with addressId identifying the record and "mobile" as the last argument.
     */
    private void saveAddress() {//编辑收货地址
        if (TextUtils.isEmpty(edtName.getText().toString())) {
            ToastUtil.showWarning(this, "姓名不能为空");
        } else {
            if (TextUtils.equals("选择城市", choiceCity.getText()) || TextUtils.equals("选择区域", choiceQuyu.getText()) || TextUtils.equals("选择省份", choiceAddress.getText()) || TextUtils.isEmpty(detailedAddress.getText().toString())) {
                ToastUtil.showWarning(this, "请完善地址");
            } else {
                // The checkbox, ticked from the "isdefault" extra, decides the value sent.
                if (defaultAddress.isChecked() == true) {
                    isDefault = 1;
                } else {
                    isDefault = 0;
                }
                ((MainPresenter) presenter).saveAddress(provinceId, cityId, districtId, isDefault, edtName.getText().toString(), userphoneNumber.getPhoneNumber(), choiceAddress.getText().toString(), choiceCity.getText().toString(), choiceQuyu.getText().toString(), detailedAddress.getText().toString(),
                        addressId, "mobile");

            }
        }
    }

    /**
     * Same checks and mapping as saveAddress, but without addressId, so the presenter creates a
     * new record.
     */
    private void addAddress() {
        if (TextUtils.isEmpty(edtName.getText().toString())) {
            ToastUtil.showWarning(this, "姓名不能为空");
        } else {
            if (TextUtils.equals("选择城市", choiceCity.getText()) || TextUtils.equals("选择区域", choiceQuyu.getText()) || TextUtils.equals("选择省份", choiceAddress.getText()) || TextUtils.isEmpty(detailedAddress.getText().toString())) {
                ToastUtil.showWarning(this, "请完善地址");
            } else {
                if (defaultAddress.isChecked() == true) {
                    isDefault = 1;
                } else {
                    isDefault = 0;
                }
                ((MainPresenter) presenter).addAddress(provinceId, cityId, districtId, isDefault, edtName.getText().toString(), userphoneNumber.getPhoneNumber(), choiceAddress.getText().toString(), choiceCity.getText().toString(), choiceQuyu.getText().toString(), detailedAddress.getText().toString(), "mobile");
                Log.i("ddddddd",edtName.getText().toString() + userphoneNumber.getPhoneNumber() + choiceAddress.getText().toString() + choiceCity.getText().toString() + choiceQuyu.getText().toString() + detailedAddress.getText().toString() );
            }
        }
    }

    /**
     * Dispatches on the reply's type. Code 0 is success and closes the screen. Code 10001 starts a
     * token refresh with the stored refresh token, and any other code shows the server's message.
     * After a refresh only the tokens are updated, so the user has to submit the address again.
     */
    @Override
    public void showResult(Object data) {
        if (data instanceof AddresstoBean) {
            addAddressResponse = (AddresstoBean) data;
            if (addAddressResponse.getCode() == 0) {
                ToastUtil.show(AddAddressActivity.this, "添加成功");
                onBackPressed();
            } else if (addAddressResponse.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.show(AddAddressActivity.this, addAddressResponse.getMsg());
            }
        } else if (data instanceof AddressBean) {
            addressResponse = (AddressBean) data;
            if (addressResponse.getCode() == 0) {
                ToastUtil.show(AddAddressActivity.this, "编辑成功");
                onBackPressed();
            } else if (addressResponse.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.show(AddAddressActivity.this, addressResponse.getMsg());
            }
        } else if (data instanceof LoginBean) {
            // Reply to the refresh request. On code 0 the new tokens are committed synchronously
            // to "login_info" and mirrored into BaseService, so later requests use them. Codes
            // other than 0 and 10001 are ignored.
            LoginBean loginResponse = (LoginBean) data;
            if (loginResponse.getCode() == 0) {
                getSharedPreferences(
                        "login_info",
                        Context.MODE_PRIVATE
                )
                        .edit()
                        .putString("token", loginResponse.getData().getToken())
                        .putString("t_token", loginResponse.getData().getRefresh_token())
                        .commit();
                BaseService.getInstance().loggedIn = true;
                BaseService.getInstance().token = loginResponse.getData().getToken();
                BaseService.getInstance().refreshToken = loginResponse.getData().getRefresh_token();
            } else if (loginResponse.getCode() == 10001) {
                // The refresh token has run out too: the user logs in again.
                startActivity(new Intent(AddAddressActivity.this, LoginActivity.class));
            }
        }

    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.show(AddAddressActivity.this, errorMsg);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    // 接收所选省、市、区的结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event.getPosition() == 1) {
            choiceAddress.setText(event.getContent());
            provinceId = event.getId();
        } else if (event.getPosition() == 2) {
            choiceCity.setText(event.getContent());
            cityId = event.getId();
        } else if (event.getPosition() == 3) {
            choiceQuyu.setText(event.getContent());
            districtId = event.getId();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so a destroyed screen no longer receives picker
        // events.
        EventBus.getDefault().unregister(this);
    }
}
