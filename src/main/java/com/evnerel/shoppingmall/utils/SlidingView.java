/*
 * Makes a horizontal scroll view a row that swipes left to reveal the layout with id tv_car. Down
 * and move events go to the listener, and release or cancel lets settle() snap the row fully open
 * or closed. The measured menu width drives both that choice and the layout's translation while
 * scrolling. menuOpen, set by settle(), lets close() skip rows that are already closed.
 */
package com.evnerel.shoppingmall.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.evnerel.shoppingmall.R;

/**
 * 左滑删除菜单
 *
 */

public class SlidingView extends HorizontalScrollView {

    private RelativeLayout carView;
    private IonSlidingListener listener;
    private Boolean menuOpen = false;
    private Boolean initialized = false;
    private int menuWidth;

    public SlidingView(Context context) {
        this(context, null);
    }

    public SlidingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!initialized) {
            // Found once, after super.onMeasure, so later measures skip the lookup.
            carView = (RelativeLayout) findViewById(R.id.tv_car);
            initialized = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            this.scrollTo(0, 0);
            // Layout is the first point where the width is known; the row is also reset to closed.
            menuWidth = carView.getWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                /*把按下和移动事件传给监听者*/
                listener.onTouchMove(this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Skipping super here keeps the scroll view's release fling from moving the row
                // off the position settle() chooses.
                settle();
                /* 抬起或取消时不调用 super.onTouchEvent(ev)，由settle()决定滚动位置 */
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Translation equals scrollX minus menuWidth: with 300, it runs from -300 when closed to 0
        // when fully open, so the layout slides in with the scroll.
        carView.setTranslationX(l - menuWidth);
    }

    /*
     * 根据当前的scrollX的值判断是否应该开启或关闭菜单
     */
    public void settle() {
        int scrollX = getScrollX();
        // The integer half of menuWidth decides: with 301 the threshold is 150. The listener is
        // told only when the row opens.
        if (scrollX >= menuWidth / 2) {
            this.smoothScrollTo(menuWidth, 0);
            menuOpen = true;
            listener.onMenuOpened(this);
        } else {
            this.smoothScrollTo(0, 0);
            menuOpen = false;
        }
    }

    public void close() {
        if (!menuOpen) {
            return;
        } else
            this.smoothScrollTo(0, 0);
        menuOpen = false;
    }

    public void setSlidingListener(IonSlidingListener listener) {
        this.listener = listener;
    }


    public interface IonSlidingListener {
        void onMenuOpened(View touchedView);

        void onTouchMove(SlidingView slidingView);
    }

}
