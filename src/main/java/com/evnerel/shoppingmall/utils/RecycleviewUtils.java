/*
 * Gives a RecyclerView a layout manager built with the caller's context, either a two-column grid
 * or a vertical list, replacing any manager already set.
 */
package com.evnerel.shoppingmall.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecycleviewUtils {

    /** Two columns: the product cards are half the screen wide. */
    public static void setGridLayout(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
    }

    /** A vertical list, one row under another. */
    public static void setupLayoutManager(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }
}
