/*
 * Base tab class that keeps its host activity from onAttach. It uses that activity for toasts, a
 * popup helper, a contact popup that opens the dialer, and one reusable progress dialog. Methods
 * that use activity need the fragment to be attached first, because the field is null before
 * onAttach runs.
 */
package com.evnerel.shoppingmall.base.framwork;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evnerel.shoppingmall.R;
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
        // The true argument makes the window focusable, which lets the back key reach it.
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Transparent, so only the content view's own background shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Anchored to the decor view, so gravity is measured against the whole window and both
        // offsets stay zero.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
        return popupWindow;
    }

    public void showContactPopup() {
        View view = View.inflate(getContext(), R.layout.contact_us_pop, null);
        RelativeLayout rl_call = (RelativeLayout) view.findViewById(R.id.rl_call);

        // The popup is shown before the listener is set; the final reference lets the click
        // handler close this same popup.
        final PopupWindow popupWindow = showPopupWindow(view, Gravity.CENTER);

        // Dials the number from the phone_number string resource. ACTION_DIAL only opens the
        // dialer and does not place the call.
        rl_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 要打电话
                Uri uri = Uri.parse("tel:" + getResources().getString(R.string.phone_number));
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                // Dismissed after startActivity, so the popup is already gone when the user comes
                // back.
                popupWindow.dismiss();
            }
        });
    }

    public void showProgressDialog() {
        showProgressDialogWithMessage("加载中...");
    }

    public void showProgressDialogWithMessage(String message) {
        if (progressDialog == null) {
            // Built on the host activity, so the first call must come after onAttach; later calls
            // reuse it and change only the message.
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
