// Stand-in for com.wuxiaolong.androidutils' LogUtil (not served by any registry): the debug log the app calls.
package com.wuxiaolong.androidutils.library;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    /** Logs a debug message. */
    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
