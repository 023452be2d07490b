// Stand-in for com.jcodecraeer.xrecyclerview (XRecyclerView, not served by any registry): a RecyclerView whose pull-to-refresh can be turned off.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class XRecyclerView extends RecyclerView {

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The app sets no refresh listener, so this list has no refresh header to turn on or off. */
    public void setPullRefreshEnabled(boolean enabled) {
    }
}
