// Stand-in for com.liaoinstan.springview (SpringView, not served by any registry): pull its content down to refresh, up to load more.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SpringView extends FrameLayout {

    public interface OnFreshListener {
        /** Pulled down: refresh. */
        void onRefresh();

        /** Pulled up: load more. */
        void onLoadmore();
    }

    private final int touchSlop;
    /** How far (px) the content must be pulled before a release refreshes or loads. */
    private final int trigger;
    private TextView header;
    private TextView footer;
    private View content;
    private OnFreshListener listener;
    private float downY;
    private boolean busy;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        // The header and footer are plain text labels here, whereas liaoinstan's SpringView takes
        // custom views through setHeader and setFooter.
        header = addLabel(Gravity.TOP);
        footer = addLabel(Gravity.BOTTOM);
    }

    private TextView addLabel(int gravity) {
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        label.setVisibility(INVISIBLE);
        addView(label, 0, new LayoutParams(LayoutParams.MATCH_PARENT, trigger, gravity));
        return label;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh or load: the content springs back. */
    public void onFinishFreshAndLoad() {
        busy = false;
        content.animate().translationY(0).withEndAction(new Runnable() {
            @Override
            public void run() {
                header.setVisibility(INVISIBLE);
                footer.setVisibility(INVISIBLE);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !busy && content != null) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && !content.canScrollVertically(-1)
                    || dy < -touchSlop && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (busy || content == null) {
            return false;
        }
        float offset = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(offset);
                header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
                footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
                header.setText(offset >= trigger ? "松开刷新" : "下拉刷新");
                footer.setText(-offset >= trigger ? "松开加载更多" : "上拉加载更多");
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null && Math.abs(offset) >= trigger) {
                    busy = true;
                    content.animate().translationY(offset > 0 ? trigger : -trigger);
                    if (offset > 0) {
                        header.setText("正在刷新...");
                        listener.onRefresh();
                    } else {
                        footer.setText("正在加载...");
                        listener.onLoadmore();
                    }
                } else {
                    onFinishFreshAndLoad();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onFinishFreshAndLoad();
                return true;
        }
        return false;
    }
}
