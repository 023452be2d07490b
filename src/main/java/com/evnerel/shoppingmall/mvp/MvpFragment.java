/*
 * Fragment base that creates a presenter each time its view is created and detaches it when the
 * view is destroyed. Loading and message calls go to the base fragment's progress dialog.
 */
package com.evnerel.shoppingmall.mvp;

import android.os.Bundle;
import android.view.View;

import com.evnerel.shoppingmall.base.framwork.BaseFragment;

public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment {
    protected P presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set only after super.onViewCreated, so it is null before this point. A fragment whose
        // view is rebuilt gets a new presenter each time.
        presenter = createPresenter();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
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
