// Test helper for the catalogue tests: lays out a list or a popup's content and picks a row.
package com.evnerel.shoppingmall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.lang.reflect.Method;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

public final class CatalogueRows {

    private CatalogueRows() {
    }

    /** Measures and lays out the view at 1080 x 4000 px so its rows exist. */
    public static <V extends View> V layout(V view) {
        // EXACTLY specs force the 1080 x 4000 size whatever the view's layout params ask for, so a
        // list gets rows only within the top 4000 px.
        view.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    /** The row view at the adapter position, after a layout. */
    public static View row(RecyclerView list, int position) {
        // Lays the list out again on every call; a position outside the laid-out rows has no
        // holder, and the call fails with a NullPointerException.
        return layout(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the view's content down by 600 px and lets go, as a pull to refresh. */
    public static void pullDown(View view) {
        // All four events share one timestamp, so the gesture has no duration.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        // Two moves of 300 px each take the touch from y 100 to y 700.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, 700, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 700, 0));
        // The spinner's settle animation, whose end starts the refresh, is brought to its end and drawn as two frames
        // would draw it (the test host draws no frames itself).
        ViewGroup layout = (ViewGroup) view;
        for (int i = 0; i < layout.getChildCount(); i++) {
            Animation settle = layout.getChildAt(i).getAnimation();
            if (settle != null) {
                // Backdating the start by 10 s makes the next draw treat any animation shorter
                // than that as finished.
                settle.setStartTime(view.getDrawingTime() - 10000);
            }
        }
        try {
            // dispatchDraw is protected, so it is invoked by reflection on a bitmap canvas of the
            // view's own size, which must be non-zero after layout.
            Method dispatchDraw = ViewGroup.class.getDeclaredMethod("dispatchDraw", Canvas.class);
            dispatchDraw.setAccessible(true);
            Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
            dispatchDraw.invoke(view, canvas);
            dispatchDraw.invoke(view, canvas);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become assertion errors, so the test fails instead of having to
            // declare checked exceptions.
            throw new AssertionError(e);
        }
    }
}
