// Stand-in for the pay SDK's page host (com.zenbevio, not served by any registry): the activity that shows the SDK's pay-failure page (ah).
package com.zenbevio.secure.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zenbevio.secure.f.m;

public class PayFailActivity extends Activity {
    /** The paying process ("CallingPid"), the key of its running payment. */
    public int a_3;
    private final j page = new ah();
    private boolean retrying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a_3 = getIntent().getIntExtra("CallingPid", 0);
        m.a(a_3).show(this);
        page.a_3 = this;
        page.a(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        page.b(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        page.a(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return page.a(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    void retry() {
        retrying = true;
        m.a(a_3).retry();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (!retrying) {
            page.d();
        }
        super.onDestroy();
    }
}
