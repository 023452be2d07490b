/*
 * Sets the order layout, titles the toolbar and adds a new ShopCarFragment into main_container,
 * which does the cart work. A MainPresenter is still created with this activity as its view.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;
import com.evnerel.shoppingmall.ui.fragment.ShopCarFragment;

/**
 * Hosts a single ShopCarFragment (the cart bag of the product page). Presenter results and errors are ignored on this screen.
 */
public class ShopCarActivity extends MvpActivity implements MainView {

    ShopCarFragment fragment;

    @Override
    protected BasePresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses activity_order, which supplies the main_container the fragment is added to.
        setContentView(R.layout.activity_order);
        initBackToolbar("购物车");
        fragment = new ShopCarFragment();
        FragmentManager manager = getSupportFragmentManager();
        // commit schedules the transaction, so the fragment's views exist only after it runs, not
        // right after this call.
        manager.beginTransaction()
                .add(R.id.main_container, fragment)
                .commit();
    }

    @Override
    public void showResult(Object result) {
    }

    @Override
    public void showError(String errorMsg) {
    }
}
