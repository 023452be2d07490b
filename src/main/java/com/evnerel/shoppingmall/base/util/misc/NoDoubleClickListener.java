/*
 * Throttles clicks for one view; each listener instance keeps its own time of the last click it
 * passed.
 */
package com.evnerel.shoppingmall.base.util.misc;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores clicks coming within MIN_CLICK_DELAY_TIME of the last one it passed on.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Ignored clicks do not move the window. If a click passed at 5000, a click at 5600 is
        // ignored and one at 6000 passes.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
