/*
 * Draws a tracking timeline from an adapter: each onDraw reads the node list fresh, splits the
 * height into equal rows and draws one connecting line, then for each row a dot, the wrapped
 * description and its time below. The first row gets the highlight colour and a larger dot.
 */
package com.evnerel.shoppingmall.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A vertical tracking timeline: one row per node, the rows sharing the view's height, each with a
 * dot on a line at the left and the node's text with its time beside it. The first (latest) node
 * is highlighted.
 */
public class NodeProgressView extends View {
    private static final float LINE_X = 40;
    private static final float TEXT_X = 80;
    private static final float TOP = 24;
    private static final int HIGHLIGHT = Color.rgb(0xE5, 0x39, 0x35);
    private static final int NORMAL = Color.rgb(0x99, 0x99, 0x99);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint contextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint timePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private NodeProgressAdapter adapter;

    public NodeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(NORMAL);
        linePaint.setStrokeWidth(2);
        contextPaint.setTextSize(26);
        timePaint.setTextSize(22);
        timePaint.setColor(NORMAL);
    }

    public void setNodeProgressAdapter(NodeProgressAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning on a zero count also avoids a division by zero in the row height below.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        List<LogisticsData> nodes = adapter.getNodes();
        int count = adapter.getCount();
        // Rows share the height equally, whatever the length of their text: for example, a 600 px
        // view with 3 nodes gives 200 px per row.
        float rowHeight = (float) getHeight() / count;
        // The text column starts at TEXT_X and keeps LINE_X as a right margin. The width is
        // floored at 1 because StaticLayout needs a positive width: a 100 px wide view gives -20,
        // which is clamped to 1.
        int textWidth = Math.max(1, (int) (getWidth() - TEXT_X - LINE_X));
        canvas.drawLine(LINE_X, TOP, LINE_X, (count - 1) * rowHeight + TOP, linePaint);
        for (int i = 0; i < count; i++) {
            LogisticsData node = nodes.get(i);
            float top = i * rowHeight;
            int color = i == 0 ? HIGHLIGHT : NORMAL;
            dotPaint.setColor(color);
            canvas.drawCircle(LINE_X, top + TOP, i == 0 ? 12 : 8, dotPaint);
            contextPaint.setColor(i == 0 ? HIGHLIGHT : Color.rgb(0x33, 0x33, 0x33));
            StaticLayout text = new StaticLayout(TextUtils.isEmpty(node.getContext()) ? "" : node.getContext(),
                    contextPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            canvas.save();
            // Shifts the text up by three quarters of its size (19.5 px at size 26), so that its
            // first line sits level with the dot.
            canvas.translate(TEXT_X, top + TOP - contextPaint.getTextSize() * 0.75f);
            text.draw(canvas);
            canvas.restore();
            String time = TextUtils.isEmpty(node.getTime()) ? "" : node.getTime();
            // The time's baseline sits below the wrapped text: the text's top, plus the layout
            // height, plus the time text size, plus a 4 px gap.
            canvas.drawText(time, TEXT_X, top + TOP - contextPaint.getTextSize() * 0.75f
                    + text.getHeight() + timePaint.getTextSize() + 4, timePaint);
        }
    }
}
