// Stand-in for com.umeng.socialize (UMShareAPI, not served by any registry; the share service is not rebuilt): no share app is launched, so no result comes back.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Does nothing here, whereas Umeng's UMShareAPI passes the result on to the pending share's
     * listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
