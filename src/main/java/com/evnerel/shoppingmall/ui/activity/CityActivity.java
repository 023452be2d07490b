/*
 * Shows a one-column list of regions fetched through MainPresenter, reports the tapped entry over
 * the default EventBus, and then closes. The title extra picks the level: the first title string
 * loads the top-level list, the second loads children of parentid1, and any other title loads
 * children of parentid2. Results arrive in showResult. An expired token (code 10001) triggers a
 * token refresh, and its LoginBean reply stores the new tokens and runs loadCities again, so the
 * list request is retried after each successful refresh.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.adapter.CityAdapter;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.model.dao.CityBeen;
import com.evnerel.shoppingmall.model.dao.LoginBean;
import com.evnerel.shoppingmall.model.dao.MessageEvent;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;
import com.evnerel.shoppingmall.service.BaseService;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityActivity extends MvpActivity implements MainView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.city_recycler)
    RecyclerView cityRecycler;
    /**
     * Compared by exact text with the selection titles. It decides both what loadCities requests
     * and which event level a tap posts.
     */
    String title;
    CityAdapter cityAdapter;
    CityBeen cityBeen;
    List<CityBeen.DataBean> cityList;
    /**
     * Read from the parentid1 and parentid2 extras, defaulting to 0 when an extra is absent.
     */
    int provinceId,cityId;
    /**
     * Returns the presenter from createMainPresenter. Every cast of presenter to MainPresenter in this
     * class relies on it being a MainPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        // title must be read before loadCities runs, since loadCities branches on it. A missing
        // extra leaves it null, which matches neither of the first two titles.
        title = getIntent().getStringExtra("title");
        provinceId = getIntent().getIntExtra("parentid1",0);
        cityId = getIntent().getIntExtra("parentid2",0);
        loadCities();
        initBackToolbar(title);
    }

    private void loadCities() {
        // Example: a title equal to the second string with parentid1 = 12 requests
        // loadDistricts("mobile", 12). A null or unknown title falls to the last branch and uses
        // cityId.
        if (TextUtils.equals(title,"选择省份")){
            ((MainPresenter) presenter).loadCities("mobile");
        }else if (TextUtils.equals(title,"选择城市")){
            ((MainPresenter) presenter).loadDistricts("mobile",provinceId);
        }else {
            ((MainPresenter) presenter).loadDistricts("mobile",cityId);
        }
        // This runs again after every successful token refresh, so each run replaces the layout
        // manager with a new one.
        cityRecycler.setLayoutManager(new GridLayoutManager(this,1));
    }


    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void showResult(Object object) {
        // Objects of any other type are ignored.
        if (object instanceof CityBeen){
            cityBeen = (CityBeen) object ;
            // Code 0 carries data. Code 10001 requests refreshToken with the stored refresh token,
            // and any other code shows the server message.
            if (cityBeen.getCode()==0){
                cityList = cityBeen.getData();
                // Every successful reply builds a new adapter, replacing the previous one and its
                // click listener.
                cityAdapter = new CityAdapter(CityActivity.this,cityList);
                cityRecycler.setAdapter(cityAdapter);
                cityAdapter.setOnItemClickListener(new CityAdapter.onItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Event level 1, 2 or 3 follows the title. A title matching none of the
                        // three posts nothing and leaves the screen open.
                        if (TextUtils.equals(title,"选择省份")){
                            EventBus.getDefault().post(new MessageEvent(1,cityList.get(position).getName(),cityList.get(position).getId()));
                            finish();
                        }else if (TextUtils.equals(title,"选择城市")){
                            EventBus.getDefault().post(new MessageEvent(2,cityList.get(position).getName(),cityList.get(position).getId()));
                            finish();
                        }else if (TextUtils.equals(title,"选择区域")){
                            EventBus.getDefault().post(new MessageEvent(3,cityList.get(position).getName(),cityList.get(position).getId()));
                            finish();
                        }
                    }
                });

            }else if (cityBeen.getCode()==10001){
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            }else {
                ToastUtil.showToast(CityActivity.this,cityBeen.getMsg());
            }
        }else if (object instanceof LoginBean){
            // A LoginBean code other than 0 or 10001 falls through with no action.
            LoginBean loginBean = (LoginBean) object;
            if (loginBean.getCode()==0){
                // commit writes synchronously. The BaseService token fields
                // below are set to the same values.
                getSharedPreferences("login_info", MODE_PRIVATE).edit().putString("token",loginBean.getData().getToken())
                        .putString("t_token",loginBean.getData().getRefresh_token()).commit();
                BaseService.getInstance().loggedIn = true;
                BaseService.getInstance().token = loginBean.getData().getToken();
                BaseService.getInstance().refreshToken = loginBean.getData().getRefresh_token();
                // Repeats the original list request with the new token, using the same title and
                // ids as before.
                loadCities();
            }else if (loginBean.getCode()==10001){
                // The refresh token has run out too: the user logs in again.
                startActivity(new Intent(CityActivity.this, LoginActivity.class));
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Errors only show a toast; the list stays as it was.
        ToastUtil.showToast(CityActivity.this,msg);
    }
}
