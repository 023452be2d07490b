/*
 * Static helpers that show short toasts and an OK/cancel confirm dialog. show and showWarning are
 * plain aliases of showToast and look the same.
 */
package com.evnerel.shoppingmall.base.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }

    public static void showWarning(Context context, String text) {
        showToast(context, text);
    }

    /**
     * An OK/cancel dialog; OK calls listener.onConfirm, cancel only closes it.
     */
    public static void showConfirmDialog(Context context, String message, final ChooseListener listener) {
        // listener must not be null: a null one does not fail when the dialog is built, only when
        // OK is pressed, where it throws NullPointerException.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Callback for the OK button only; nothing calls it on cancel or when the dialog closes
     * another way.
     */
    public interface ChooseListener {
        void onConfirm();
    }
}
