/*
 * Settings screen. On creation it shows the app's total cache size, and its rows clear that cache
 * or log the user out after a confirmation dialog and then close the screen. Logging out resets
 * the shared BaseService session and wipes the stored login_info preferences. It then posts a
 * "quit" EventMesage on the default EventBus so any subscriber can react.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.CleanMessageUtil;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.message.EventMesage;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;
import com.evnerel.shoppingmall.service.BaseService;

import org.greenrobot.eventbus.EventBus;

public class MySettingActivity extends MvpActivity implements MainView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.ll_clean_cache)
    LinearLayout llCleanCache;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_advice)
    LinearLayout llAdvice;
    @BindView(R.id.ll_change_pwd)
    LinearLayout llChangePwd;
    @BindView(R.id.btn_quit)
    Button btnQuit;
    /**
     * The size text is read once at start. It stays empty if reading fails, and the clean-cache
     * toast reuses it without reading it again.
     */
    private String cacheSize = "";

    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }

    /**
     * Also sets the back toolbar title. A failure to read the size is only printed, so the label
     * keeps whatever text the layout gave it.
     */
    private void loadCacheSize() {
        initBackToolbar("设置");
        try {
            cacheSize = CleanMessageUtil.getTotalCacheSize(getApplicationContext());
            tvCacheSize.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        // Views must be bound before loadCacheSize writes to tvCacheSize, which is null until
        // then.
        ButterKnife.bind(this);
        loadCacheSize();
    }

    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showError(String msg) {

    }

    @OnClick({R.id.ll_clean_cache, R.id.ll_about, R.id.ll_advice, R.id.ll_change_pwd, R.id.btn_quit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_clean_cache:
                // Afterwards the label is set to a fixed zero text rather than measured again. The
                // toast shows the size that was read at creation.
                CleanMessageUtil.clearAllCache(getApplicationContext());
                ToastUtil.showToast(this, "清除了" + cacheSize + "缓存");
                tvCacheSize.setText("0.00MB");
                break;
            case R.id.ll_about:

                break;
            case R.id.ll_advice:

                break;
            case R.id.ll_change_pwd:

                break;
            case R.id.btn_quit:
                // Logout and finish run only from onConfirm. Nothing else in this branch touches
                // the session.
                ToastUtil.showConfirmDialog(this, "是否退出当前账号？", new ToastUtil.ChooseListener() {
                    @Override
                    public void onConfirm() {
                        logout();
                        finish();
                    }
                });
                break;
        }
    }

    private void logout() {
        BaseService.getInstance().loggedIn = false;
        // commit writes synchronously, so the stored tokens are gone before the in-memory tokens
        // are emptied and the quit event is posted.
        getSharedPreferences("login_info", MODE_PRIVATE).edit().clear().commit();
        BaseService.getInstance().token = "";
        BaseService.getInstance().refreshToken = "";
        // Posted after both the stored and the in-memory session are cleared, so subscribers see
        // the logged-out state.
        EventBus.getDefault().post(new EventMesage("quit"));
    }
}
