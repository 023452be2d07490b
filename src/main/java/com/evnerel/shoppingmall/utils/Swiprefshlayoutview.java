package com.evnerel.shoppingmall.utils;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Swipe-to-refresh layout that gives up a gesture once it moves sideways past the system touch
 * slop, so horizontal drags reach its children; otherwise the refresh layout decides as usual.
 */
public class Swiprefshlayoutview  extends SwipeRefreshLayout {
    private float downX;
    private int touchSlop;

    public Swiprefshlayoutview(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                // Only horizontal distance from the down point counts; with a slop of 8, a
                // 10-pixel sideways drag goes to the child even if it also moved down.
                float xDiff = Math.abs(moveX - downX);
                if (xDiff > touchSlop) {
                    // Horizontal movement beyond the touch slop is not intercepted
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
