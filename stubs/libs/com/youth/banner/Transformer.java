// Stand-in for com.youth.banner's Transformer (not served by any registry): the page animations a Banner can use.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    /** Pages slide side by side, with no extra effect. */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /**
     * Only this transformer is carried here, whereas youth's Transformer also offers Accordion,
     * CubeIn and others.
     */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
