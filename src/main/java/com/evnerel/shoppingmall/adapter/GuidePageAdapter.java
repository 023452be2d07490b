/*
 * Pages through a fixed list of prepared views. instantiateItem adds the view at a position to the
 * container and returns it as the page key, destroyItem removes it, and isViewFromObject matches a
 * view to its key by identity.
 */
package com.evnerel.shoppingmall.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {
    private List<View> pages;

    public GuidePageAdapter(List<View> pages){
        this.pages = pages;
    }

    @Override
    public int getCount() {
        if (pages != null){
            return pages.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }
}
