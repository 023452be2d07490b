// Stand-in for com.youth.banner's Banner (not served by any registry): pages through its images, shown by its image loader, on a delay.
package com.youth.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch does not pause playing here, whereas the youth Banner stops on touch down and resumes on
 * release.
 */
public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private Class<? extends ViewPager.PageTransformer> animation;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /** 0: no indicator, any other style: a row of dots, the current page's filled. */
    private int bannerStyle = 1;
    private int delayTime = 2000;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // From the last page this jumps back to page 0 and scrolls across every page,
                // whereas the youth Banner loops on endlessly through extra pages at the edges.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    /** Sets the loader that shows each image. */
    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Sets the indicator style. */
    public Banner setBannerStyle(int bannerStyle) {
        // Any style but 0 draws dots here, whereas the youth Banner also has number and title
        // indicators for its other styles.
        this.bannerStyle = bannerStyle;
        return this;
    }

    /** Sets the images, one page each. */
    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    /** Sets the page animation. */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        this.animation = transformer;
        return this;
    }

    /** Sets the time (ms) each page shows while playing. */
    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** Builds the pages from the images set and starts playing. */
    public Banner start() {
        if (animation != null) {
            try {
                viewPager.setPageTransformer(true, animation.newInstance());
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        }
        viewPager.setAdapter(new ImagePagerAdapter());
        invalidate();
        startAutoPlay();
        return this;
    }

    /** Starts playing. */
    public void startAutoPlay() {
        removeCallbacks(playTask);
        postDelayed(playTask, delayTime);
    }

    /** Stops playing. */
    public void stopAutoPlay() {
        removeCallbacks(playTask);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        viewPager.addOnPageChangeListener(listener);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (bannerStyle == 0 || images.size() < 2) {
            return;
        }
        float radius = 4 * getResources().getDisplayMetrics().density;
        float gap = 4 * radius;
        float x = (getWidth() - gap * (images.size() - 1)) / 2;
        float y = getHeight() - 3 * radius;
        for (int i = 0; i < images.size(); i++) {
            dotPaint.setColor(i == viewPager.getCurrentItem() ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x + i * gap, y, radius, dotPaint);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(getContext(), images.get(position), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
