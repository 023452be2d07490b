/*
 * Base screen class that registers each activity with AppManager on create and removes it on
 * destroy. It gives subclasses a toolbar setup, one reusable progress dialog, toasts, a one-second
 * click throttle and a queue of required-field checks. Subclasses call addValidationField for each
 * input and then validateFields, which drains the queue in the order the fields were added. The
 * progress dialog is dismissed in onDestroy before the activity leaves AppManager.
 */
package com.evnerel.shoppingmall.base.framwork;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.base.util.misc.AppManager;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * Services every screen uses: the back toolbar, the progress dialog, toasts, a fast-click guard
 * and the check of required form fields.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Milliseconds, the same unit as SystemClock.elapsedRealtime.
     */
    private static final long CLICK_INTERVAL = 1000;

    /** Pairs of {message shown when empty, value}, checked in the order they were added. */
    protected ArrayBlockingQueue<String[]> validationQueue;
    private ProgressDialog progressDialog;
    /**
     * Starting one interval below zero makes now - lastClickTime at least CLICK_INTERVAL for any
     * clock value, so the first click is always allowed.
     */
    private long lastClickTime = -CLICK_INTERVAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is closed
        // before the activity goes.
        dismissProgressDialog();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Shows the title and a back arrow that closes the screen on the layout's toolbar.
     */
    protected void initBackToolbar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Runs even when there is no toolbar, so a layout with only a toolbar_title view still
        // gets the title.
        setToolbarTitle(title);
    }

    /**
     * Writes the title into toolbar_title, or into the toolbar itself when the layout has none.
     */
    protected void setToolbarTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.toolbar_title);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (titleView != null) {
            titleView.setText(title);
            if (toolbar != null) {
                // Clearing the toolbar's own title keeps the text from showing twice.
                toolbar.setTitle("");
            }
        } else if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void showToastText(String text) {
        ToastUtil.showToast(this, text);
    }

    public void showProgressDialog() {
        showProgressDialogWithMessage("加载中...");
    }

    public void showProgressDialogWithMessage(String message) {
        if (progressDialog == null) {
            // Created once on first use and then reused, so later calls change only the message.
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        // A second request while the dialog is showing shares the same dialog, so the first
        // dismiss closes it for both callers.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * False when called again within CLICK_INTERVAL of the last allowed click.
     */
    protected boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        // Example: a click is allowed at 5000, then another comes at 5600. Since 600 < 1000 it is
        // refused and lastClickTime stays 5000. At 6000 the gap is 1000 and the click passes.
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    protected void addValidationField(String message, String value) {
        // The message goes first and the value second; validateFields reads them as field[0] and
        // field[1].
        validationQueue.add(new String[]{message, value});
    }

    /**
     * Toasts the message of the first empty field and returns false; true when all are filled.
     */
    protected boolean validateFields() {
        String[] field;
        // poll removes each pair as it is checked. When an empty value stops the loop, the pairs
        // after it stay queued and are checked first by the next call.
        while ((field = validationQueue.poll()) != null) {
            // TextUtils.isEmpty counts both null and "" as empty; whitespace counts as filled.
            if (TextUtils.isEmpty(field[1])) {
                showToastText(field[0]);
                return false;
            }
        }
        return true;
    }
}
