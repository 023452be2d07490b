/*
 * Shows the user's orders in an OrderFragment placed in main_container under a back toolbar titled
 * with the orders heading, then switches the fragment to the page passed in the "page" extra,
 * which defaults to 0 when absent.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;
import com.evnerel.shoppingmall.ui.fragment.OrderFragment;

public class OrderActivity extends MvpActivity implements MainView {

    OrderFragment fragment;

    @Override
    protected BasePresenter createPresenter() {
        // MainPresenter is kept only to satisfy MvpActivity; the MainView callbacks below do
        // nothing.
        return createMainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        initBackToolbar("订单");
        addOrderFragment();
    }

    /**
     * Adds the order fragment and, once it is created, selects the page passed in the "page" extra.
     */
    private void addOrderFragment(){
        // Read as final so the listener below can capture it and use it later.
        final int pageIndex=getIntent().getIntExtra("page",0);
        fragment = new OrderFragment();
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction()
                .add(R.id.main_container,fragment)
                .commit();

        // Fragment transactions run after commit returns, on the main thread, so the fragment has
        // no views yet here. Registering the listener just after commit is still early enough, and
        // selectItem waits until the fragment reports itself created.
        fragment.setCreateSuccessListener(new OrderFragment.FragmentCreateISSuccess() {
            @Override
            public void onSuccess() {
                fragment.selectItem(pageIndex);
            }
        });
    }

    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }
    @Override
    public void showResult(Object result) {
    }
    @Override
    public void showError(String errorMsg) {
    }
}
