// Stand-in for com.umeng.socialize (WXCallbackActivity, not served by any registry; the share service is not rebuilt): WeChat's share callback screen, which has nothing to hand on and closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
