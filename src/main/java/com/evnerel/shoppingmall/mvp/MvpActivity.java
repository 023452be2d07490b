/*
 * Activity base that gets its presenter from the subclass's createPresenter and detaches it on
 * destroy. It forwards loading and message calls to the base activity's progress dialog.
 */
package com.evnerel.shoppingmall.mvp;

import android.os.Bundle;

import com.evnerel.shoppingmall.base.framwork.BaseActivity;

public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the presenter already exists while the base class's
        // onCreate executes.
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Clears the presenter's view and disposes its pending subscriptions.
            presenter.detachView();
        }
    }

    protected abstract P createPresenter();

    public void hideLoading() {
        dismissProgressDialog();
    }

    public void showMessage(String message) {
        showProgressDialogWithMessage(message);

    }

    public void showLoading() {
        showProgressDialog();
    }
}
