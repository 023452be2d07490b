// Stand-in for com.hankkin.library's ScrollViewContainer (not served by any registry): two pages one above the other; dragging on past the first page's end shows the second.
package com.hankkin.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ScrollViewContainer extends ViewGroup {
    private float lastY;
    private float offset;
    private boolean dragging;
    private boolean onSecondPage;

    public ScrollViewContainer(Context context) {
        super(context);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, i * (b - t), r - l, (i + 1) * (b - t));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return super.dispatchTouchEvent(ev);
        }
        View page = getChildAt(onSecondPage ? 1 : 0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (!dragging) {
                    // Past the first page's end upwards, or the second page's top downwards.
                    dragging = onSecondPage ? dy > 0 && !page.canScrollVertically(-1)
                            : dy < 0 && !page.canScrollVertically(1);
                    if (dragging) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    offset = Math.max(-getHeight(), Math.min(0, offset + dy));
                    moveTo(offset, false);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A drag over a fifth of the height turns the page, a shorter one springs back.
                    float moved = onSecondPage ? getHeight() + offset : -offset;
                    onSecondPage = onSecondPage != moved > getHeight() / 5f;
                    offset = onSecondPage ? -getHeight() : 0;
                    moveTo(offset, true);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void moveTo(float y, boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            if (animate) {
                getChildAt(i).animate().translationY(y);
            } else {
                getChildAt(i).setTranslationY(y);
            }
        }
    }
}
