/*
 * Host screen with four bottom tabs sharing one container. Each tab's fragment is added once and
 * afterwards hidden and shown rather than replaced. Login state lives in the BaseService
 * singleton: restoreLoginState fills it from the "login_info" preferences at startup, a "quit"
 * EventBus message clears both, and a RESULT_OK for request code 1 sets it. While logged out, the
 * order and my tabs open LoginActivity instead, and onResume pulls the view back to home. The
 * selected tab survives recreation through the saved-instance Bundle, and back must be pressed
 * twice within 2000 ms to exit.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.misc.AppManager;
import com.evnerel.shoppingmall.message.EventMesage;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;
import com.evnerel.shoppingmall.service.BaseService;
import com.evnerel.shoppingmall.ui.fragment.ClassifyFragment;
import com.evnerel.shoppingmall.ui.fragment.HomeFragment;
import com.evnerel.shoppingmall.ui.fragment.MineFragment;
import com.evnerel.shoppingmall.ui.fragment.OrderFragment;
import com.evnerel.shoppingmall.ui.fragment.ShopCarFragment;
import com.umeng.socialize.UMShareAPI;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MvpActivity implements MainView {

    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.rl_home_fragment)
    RelativeLayout rlHomeFragment;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.iv_classify)
    ImageView ivClassify;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.rl_classify_fragment)
    RelativeLayout rlClassifyFragment;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.rl_my_fragment)
    RelativeLayout rlMyFragment;
    /**
     * Bundle key for currentTabId. The stored value is the layout id of the tab root, which is
     * also the selector passed to showFragment and updateTabSelection.
     */
    private static final String CURRENT_ID_KEY = "currentId";
    /**
     * Starts at home, matching the home fragment added on a fresh start.
     */
    private int currentTabId = R.id.rl_home_fragment;
    private HomeFragment homeFragment;
    private ClassifyFragment classifyFragment;
    private ShopCarFragment shopCarFragment;
    private MineFragment mineFragment;


    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so quit events reach this screen for its
        // whole life.
        EventBus.getDefault().register(this);

        // After recreation the FragmentManager brings back the old fragments during
        // super.onCreate, and onAttachFragment stores them in the fields. showFragment below then
        // shows them instead of adding second copies.
        if (savedInstanceState != null) {                               //如果存在缓存
            int lastSelectedId = savedInstanceState.getInt(CURRENT_ID_KEY, 0);
            // The stored value is a tab id, so 0 here means the key was absent and nothing is
            // restored.
            if (lastSelectedId != 0) {
                currentTabId = lastSelectedId;
                showFragment(currentTabId);
                updateTabSelection(currentTabId);
            }
        } else {
            // A fresh start adds only the home fragment; the other three are created on their
            // first visit.
            rlHomeFragment.setSelected(true);
            homeFragment = new HomeFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, homeFragment).commit();
        }
        // Runs after the tab setup; onResume comes later and reads the loggedIn flag set here.
        restoreLoginState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_ID_KEY, currentTabId);
    }

    @OnClick({R.id.rl_home_fragment, R.id.rl_order_fragment, R.id.rl_classify_fragment, R.id.rl_my_fragment})
    public void onViewClicked(View view) {
        // Tapping the tab already shown does nothing, so no transaction is committed.
        if (view.getId() == currentTabId) {
            return;
        }
        if (BaseService.getInstance().loggedIn) {
            showFragment(view.getId());
            updateTabSelection(view.getId());
            currentTabId = view.getId();
        } else {
            boolean needsLogin;
            // Uses non-short-circuit & on two side-effect-free comparisons, so the result equals
            // &&. Home and classify stay open to guests, while the order tab (not home and not
            // classify, true & true) sends them to login.
            needsLogin = view.getId() != R.id.rl_home_fragment & view.getId() != R.id.rl_classify_fragment;
            if (needsLogin) {
                // currentTabId is left unchanged here; request code 1 is what onActivityResult
                // checks on the way back.
                startActivityForResult(new Intent(this, LoginActivity.class), 1);
            } else {
                showFragment(view.getId());
                updateTabSelection(view.getId());
                currentTabId = view.getId();
            }
        }
    }

    /**
     * 使用隐藏&显示方式加载Fragment
     *
     * @param fragmentId 显示Fragment的id
     */
    private void showFragment(int fragmentId) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The order tab shows ShopCarFragment.
        if (fragmentId == R.id.rl_home_fragment) {
            // Each fragment is created and added on its first visit only; later visits show the
            // instance kept in its field.
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                transaction.add(R.id.main_container, homeFragment);
            } else {
                transaction.show(homeFragment);
            }
            // The hides go into the same transaction, so the switch happens in a single commit.
            hideOtherFragments(transaction, homeFragment);
        } else if (fragmentId == R.id.rl_order_fragment) {
            if (shopCarFragment == null) {
                shopCarFragment = new ShopCarFragment();
                transaction.add(R.id.main_container, shopCarFragment);
            } else {
                transaction.show(shopCarFragment);
            }
            hideOtherFragments(transaction, shopCarFragment);      //隐藏其他Fragment

        } else if (fragmentId == R.id.rl_classify_fragment) {
            if (classifyFragment == null) {
                classifyFragment = new ClassifyFragment();
                transaction.add(R.id.main_container, classifyFragment);
            } else {
                transaction.show(classifyFragment);
            }
            hideOtherFragments(transaction, classifyFragment);
        } else if (fragmentId == R.id.rl_my_fragment) {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
                transaction.add(R.id.main_container, mineFragment);
            } else {
                transaction.show(mineFragment);
            }
            hideOtherFragments(transaction, mineFragment);

        }
        transaction.commit();

    }


    private void hideOtherFragments(FragmentTransaction transaction, Fragment shownFragment) {

        // Matches by identity against the fields, so the field must already hold the fragment
        // being shown, as showFragment ensures; a fragment matching none of them hides nothing.
        if (shownFragment == homeFragment) {
            if (shopCarFragment != null) {
                transaction.hide(shopCarFragment);
            }
            if (classifyFragment != null) {
                transaction.hide(classifyFragment);
            }
            if (mineFragment != null) {
                transaction.hide(mineFragment);
            }
        } else if (shownFragment == shopCarFragment) {
            if (homeFragment != null) {
                transaction.hide(homeFragment);
            }
            if (classifyFragment != null) {
                transaction.hide(classifyFragment);
            }
            if (mineFragment != null) {
                transaction.hide(mineFragment);
            }

        } else if (shownFragment == classifyFragment) {
            if (homeFragment != null) {
                transaction.hide(homeFragment);
            }
            if (shopCarFragment != null) {
                transaction.hide(shopCarFragment);
            }
            if (mineFragment != null) {
                transaction.hide(mineFragment);
            }
        } else if (shownFragment == mineFragment) {
            if (homeFragment != null) {
                transaction.hide(homeFragment);
            }
            if (classifyFragment != null) {
                transaction.hide(classifyFragment);
            }
            if (shopCarFragment != null) {
                transaction.hide(shopCarFragment);
            }
        }
    }


    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only empty fields are filled, so the first attached instance of each type is kept; this
        // is how fragments restored after recreation get back into the fields.
        if(homeFragment == null && fragment instanceof HomeFragment){
            homeFragment = (HomeFragment) fragment;
        }else if(shopCarFragment == null && fragment instanceof ShopCarFragment){
            shopCarFragment = (ShopCarFragment) fragment;
        }else if(classifyFragment == null && fragment instanceof ClassifyFragment){
            classifyFragment = (ClassifyFragment) fragment;
        }else if(mineFragment == null && fragment instanceof MineFragment){
            mineFragment = (MineFragment) fragment;
        }
    }

    /**
     * 更新Tab的选择状态
     *
     * @param currentId 当前选中Tab的id
     */
    private void updateTabSelection(int currentId) {
        //重置Tab的选择状态
        ivHome.setSelected(false);
        tvHome.setSelected(false);
        ivMy.setSelected(false);
        tvMy.setSelected(false);
        ivClassify.setSelected(false);
        tvClassify.setSelected(false);
        ivOrder.setSelected(false);
        tvOrder.setSelected(false);

        // Every icon and label was cleared above, so exactly one pair ends up selected; an id
        // outside the four cases leaves all of them cleared.
        switch (currentId) {
            case R.id.rl_home_fragment:
                ivHome.setSelected(true);
                tvHome.setSelected(true);
                break;
            case R.id.rl_order_fragment:
                ivOrder.setSelected(true);
                tvOrder.setSelected(true);
                break;
            case R.id.rl_classify_fragment:
                ivClassify.setSelected(true);
                tvClassify.setSelected(true);
                break;
            case R.id.rl_my_fragment:
                ivMy.setSelected(true);
                tvMy.setSelected(true);
                break;
        }

    }

    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void showResult(Object bean) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so a successful login with request code 1 has
        // already set loggedIn and the tab is not reset. When logged out, for example after a quit
        // event, the screen falls back to home.
        if (!BaseService.getInstance().loggedIn) {
            showFragment(R.id.rl_home_fragment);
            updateTabSelection(R.id.rl_home_fragment);
            currentTabId = R.id.rl_home_fragment;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventMesage event) {
        String msg = event.getMessage();
        // Logout clears the flag, the stored preferences and both tokens; openId and loginCode
        // keep their values. The next onResume then moves to the home tab.
        if (msg.equals("quit")) {
            BaseService.getInstance().loggedIn = false;
            getSharedPreferences("login_info", Context.MODE_PRIVATE).edit().clear().commit();
            BaseService.getInstance().token = "";
            BaseService.getInstance().refreshToken = "";
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK before the login check.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);


        //登录成功返回的 ，设置loggedIn
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Reached only for request code 1 with RESULT_OK, the pair LoginActivity returns on
            // success; a cancelled login leaves the flag as it was.
            BaseService.getInstance().loggedIn = true;
        }

    }


    /**
     * Set by the first back press and cleared by the Timer after 2000 ms, on the Timer's thread.
     */
    private boolean exitPressed;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        }
        // Returns false for every key without calling super.
        return false;
    }

    /**
     * The first press shows a hint and arms a 2000 ms window. The reset runs on the Timer's own
     * thread, which then ends. A second press inside the window finishes the screen, exits
     * through AppManager and ends the process.
     */
    private void handleBackPress() {
        if (!exitPressed) {
            exitPressed = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // A new Timer for each first press; its task cancels it after resetting the flag.
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    exitPressed = false;
                    timer.cancel();
                }
            };
            timer.schedule(task, 2000);

        } else {
            finish();
            AppManager.getInstance().exitApp(this);
            System.exit(0);
        }

    }


    private void restoreLoginState() {
        SharedPreferences sp = getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String token = sp.getString("token", "");
        String phone = sp.getString("phone", "");
        String refresh_token = sp.getString("t_token", "");
        int id = sp.getInt("id", 0);
        // A token of at least two characters counts as logged in, while the "" default (length 0)
        // means logged out. A missing "id" reads as 0, and missing "phone" and "t_token" read as
        // "".
        if (token.length() > 1) {
            BaseService.getInstance().loggedIn = true;
            BaseService.getInstance().token = token;
            BaseService.getInstance().openId = phone;
            BaseService.getInstance().loginCode = id;
            BaseService.getInstance().refreshToken = refresh_token;

        } else {
            BaseService.getInstance().loggedIn = false;

        }

    }
}
