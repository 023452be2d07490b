// Stand-in for com.hhl.library's FlowTagGroup (not served by any registry): text tags laid out in rows that wrap, one of them selected.
package com.hhl.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FlowTagGroup extends ViewGroup {
    private static final int SELECTED_COLOR = 0xFFE4393C;
    private final int spacing;
    private OnTagSelectListener selectListener;
    private OnTagClickListener clickListener;
    private boolean cancelable;
    private int selected = -1;

    public FlowTagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Shows one tag per name. checkedMode 1 (the mode the app uses): one tag is selected at a time.
     * cancelable: a tap on the selected tag unselects it. selectedIndex: the tag selected at first.
     */
    public void setDatSource(Context context, List<String> names, int checkedMode, OnTagClickListener listener,
                             int textColorRes, float textSize, boolean cancelable, int selectedIndex) {
        removeAllViews();
        this.clickListener = listener;
        this.cancelable = cancelable;
        this.selected = selectedIndex;
        ColorStateList textColors = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{SELECTED_COLOR, context.getResources().getColor(textColorRes)});
        for (int i = 0; i < names.size(); i++) {
            final int position = i;
            TextView tag = new TextView(context);
            tag.setText(names.get(i));
            tag.setTextSize(textSize);
            tag.setTextColor(textColors);
            tag.setPadding(spacing * 3 / 2, spacing / 2, spacing * 3 / 2, spacing / 2);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_selected}, frame(SELECTED_COLOR));
            background.addState(new int[]{}, frame(0xFFCCCCCC));
            tag.setBackground(background);
            tag.setSelected(i == selected);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(v, position);
                }
            });
            addView(tag);
        }
    }

    private GradientDrawable frame(int color) {
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(spacing / 2f);
        frame.setStroke(2, color);
        return frame;
    }

    private void onTagClick(View tag, int position) {
        if (position != selected) {
            selected = position;
        } else if (cancelable) {
            selected = -1;
        }
        List<Integer> selectedList = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selected);
        }
        if (selected != -1) {
            selectedList.add(selected);
        }
        if (clickListener != null) {
            clickListener.onItemClick(this, tag, position);
            clickListener.onItemClick(this, tag, position, selected == position, selectedList.size());
        }
        if (selectListener != null) {
            selectListener.onItemSelect(this, selectedList);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            width = Math.max(width, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
