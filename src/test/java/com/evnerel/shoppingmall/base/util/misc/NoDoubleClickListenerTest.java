/*
 * Verifies that a listener subclass passes a click to onNoDoubleClick only once
 * MIN_CLICK_DELAY_TIME has passed since the last accepted click, using the main looper's idleFor
 * to move the clock.
 */
package com.evnerel.shoppingmall.base.util.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NoDoubleClickListenerTest {

    @Test
    public void secondClickWithinIntervalIsRefused() {
        final int[] clicks = {0};
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                clicks[0]++;
            }
        });

        view.performClick();
        // Both clicks happen at the same instant, so only the first reaches the callback.
        view.performClick();
        assertEquals(1, clicks[0]);

        // One millisecond short of the interval the click is still refused; because the next click
        // at exactly the interval is accepted, refused clicks must not restart the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NoDoubleClickListener.MIN_CLICK_DELAY_TIME - 1));
        view.performClick();
        assertEquals(1, clicks[0]);

        // Reaching exactly the interval is enough, so a gap equal to the delay counts as allowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        view.performClick();
        assertEquals(2, clicks[0]);
    }
}
