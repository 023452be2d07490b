/*
 * Supplies the six order-status tabs of a pager. Each tab is an OrderPagerFragment created with a
 * 1-based index and titled from a fixed array.
 */
package com.evnerel.shoppingmall.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evnerel.shoppingmall.ui.fragment.OrderPagerFragment;

public class OrderPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    /**
     * Must equal titles.length, because getPageTitle indexes the array with every position below
     * this count.
     */
    final int pageCount = 6;
    private Context context;

    public OrderPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        titles = new String[]{"全部", "待付款", "待发货", "待收货", "完成", "售后"};
        this.context = context;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Pages are numbered from one: position 0 ("全部") gets 1, and position 5 ("售后") gets 6.
        return OrderPagerFragment.newInstance(position + 1);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
