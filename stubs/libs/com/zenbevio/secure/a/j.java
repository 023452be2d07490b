// Stand-in for the pay SDK's page base (com.zenbevio, not served by any registry): a page that PayFailActivity hosts and drives.
package com.zenbevio.secure.a;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public abstract class j {
    /** The host activity. */
    PayFailActivity a_3;

    /** Lifecycle hooks the failure page leaves empty. */
    public abstract void a();

    public abstract void b();

    public abstract void c();

    /** onActivityResult. */
    public abstract void a(int requestCode, int resultCode, Intent intent);

    /** onCreate. */
    public abstract void a(Bundle savedInstanceState);

    /** onPostCreate. */
    public abstract void b(Bundle savedInstanceState);

    /** onKeyDown: true when the page has handled the key. */
    public abstract boolean a(int keyCode, KeyEvent event);

    /** onDestroy. */
    public abstract void d();

    public View a(int id) {
        return a_3.findViewById(id);
    }

    public void a(Intent intent) {
        a_3.startActivity(intent);
    }

    /** Retry: the payment makes another attempt. */
    public void e() {
        a_3.retry();
    }
}
