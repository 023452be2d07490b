/*
 * Makes a horizontal scroll view act as a row that swipes left to reveal a delete view. Touches
 * while down or moving are reported to the listener, and on release settle() snaps the row fully
 * open or closed by how far it was dragged. onMeasure finds the delete view once, onLayout resets
 * the scroll and reads its width, and onScrollChanged uses that width to move the delete view with
 * the scroll. close() only animates a row that settle() marked open.
 */
package com.evnerel.shoppingmall.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.evnerel.shoppingmall.R;

/**
 * 左滑删除菜单
 *
 */

public class SlidingButtonView extends HorizontalScrollView {

    private TextView deleteView;
    private IonSlidingButtonListener listener;
    private Boolean menuOpen = false;
    private Boolean initialized = false;
    private int deleteWidth;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!initialized) {
            // Looked up after super.onMeasure so the children exist; the flag limits this to the
            // first pass.
            deleteView = (TextView) findViewById(R.id.tv_delete);
            initialized = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            this.scrollTo(0, 0);
            // The width is only known after layout, so it is read here.
            deleteWidth = deleteView.getWidth();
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
        // With deleteWidth 200, scrollX 0 gives -200 and scrollX 200 gives 0, so the delete view
        // reaches its laid-out place only when the row is fully open.
        deleteView.setTranslationX(l - deleteWidth);
    }

    /*
     * 根据当前的scrollX的值判断是否应该开启或关闭菜单
     */
    public void settle() {
        int scrollX = getScrollX();
        // The threshold is half the width rounded down: with 200, scrollX 100 opens and 99 closes.
        // Only opening is reported to the listener.
        if (scrollX >= deleteWidth / 2) {
            this.smoothScrollTo(deleteWidth, 0);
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

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        this.listener = listener;
    }


    public interface IonSlidingButtonListener {
        void onMenuOpened(View touchedView);

        void onTouchMove(SlidingButtonView slidingButtonView);
    }

}
