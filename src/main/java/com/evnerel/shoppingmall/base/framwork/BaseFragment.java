package com.evnerel.shoppingmall.base.framwork;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evnerel.shoppingmall.base.util.ToastUtil;

/**
 * Services every tab uses: its activity, toasts, popups and the progress dialog.
 */
public class BaseFragment extends Fragment {
    protected Activity activity;
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    public void showToastText(String text) {
        ToastUtil.showToast(activity, text);
    }

    /**
     * Shows content at gravity over the window; a touch outside or back closes it.
     */
    protected PopupWindow showPopupWindow(View content, int gravity) {
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
        return popupWindow;
    }

    public void showProgressDialog() {
        showProgressDialogWithMessage("加载中...");
    }

    public void showProgressDialogWithMessage(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
