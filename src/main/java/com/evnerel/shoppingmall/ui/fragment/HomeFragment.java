/*
 * Builds the mall home screen: a banner carousel, a four-column category grid, two product grids
 * and a pull-to-refresh wrapper. Each resume and each refresh asks the MainPresenter for hot
 * products, best products, banners and categories. The results come back one at a time through
 * showResult, which installs fresh adapters and click handlers that open product, category or web
 * screens. Banners sit on an effectively endless ViewPager that a worker thread advances every
 * four seconds by posting messages to pageHandler; these ticks are skipped while the user drags.
 * The flags keepScrolling and userScrolling, the thread autoScrollThread and the counter
 * currentPage are shared by refresh, banner loading, the handler and onDestroyView.
 */
package com.evnerel.shoppingmall.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.adapter.BestAdapter;
import com.evnerel.shoppingmall.adapter.HomeIconAdapter;
import com.evnerel.shoppingmall.adapter.HotAdapter;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.model.dao.BannerBeen;
import com.evnerel.shoppingmall.model.dao.BestBeen;
import com.evnerel.shoppingmall.model.dao.HomeClassifyBeen;
import com.evnerel.shoppingmall.model.dao.HotBeen;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpFragment;
import com.evnerel.shoppingmall.ui.activity.ClassifyInfoActivity;
import com.evnerel.shoppingmall.ui.activity.ForWebActivity;
import com.evnerel.shoppingmall.ui.activity.ProductdetailsActivity;
import com.evnerel.shoppingmall.ui.activity.SearchResultActivity;
import com.evnerel.shoppingmall.utils.NetWorkUtils;
import com.evnerel.shoppingmall.utils.RecycleviewUtils;
import com.evnerel.shoppingmall.utils.Swiprefshlayoutview;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends MvpFragment implements MainView {

    @BindView(R.id.view_home)
    ViewPager bannerPager;
    @BindView(R.id.home_icon)
    RecyclerView icon;
    @BindView(R.id.home_best)
    RecyclerView best;
    @BindView(R.id.home_hot)
    RecyclerView hot;
    @BindView(R.id.txt_location)
    LinearLayout txtLocation;
    @BindView(R.id.home_swiprefshlayoutview)
    Swiprefshlayoutview swiprefshlayoutview;
    @BindView(R.id.layout_container)
    ScrollView layoutContainer;
    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;


    private Unbinder unbinder;
    private HomeIconAdapter iconAdapter;
    private BestAdapter bestAdapter;
    private HotAdapter hotAdapter;
    private View rootView;
    private List<HotBeen.DataBean.ProductsBean> hotProducts;
    private List<BestBeen.DataBean.ProductsBean> bestProducts;
    private List<HomeClassifyBeen.DataBean> classifyList;
    private HomeClassifyBeen classifyBeen;
    private BannerBeen bannerBeen;
    private List<BannerBeen.DataBean> bannerList;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    //viewpager的adapter
    public class MyViewpagerAdapter extends PagerAdapter {


        private Context context;
        private List<String> images;

        /**
         * images is kept by reference; showResult passes bannerImages, the list it clears and
         * refills before creating each new adapter.
         */
        public MyViewpagerAdapter(List<String> images, Context context) {
            this.context = context;
            this.images = images;
        }

        @Override
        public int getCount() {
            // A near-endless count lets both the user and the auto-scroll keep paging forward, and
            // each position maps back to a real banner by position modulo the list size, e.g. with
            // 3 banners position 7 shows banner 1. The list must be non-empty, which showResult
            // checks before creating this adapter.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            //新建一个Imageview
            ImageView imageView = new ImageView(getActivity());
            //image的处理逻辑
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转页面或者内容
                    if (bannerList.get(position % bannerList.size()).getBanner_url().length() > 15) {
                        // A banner_url longer than 15 characters is treated as a web address and
                        // opened in ForWebActivity with type "banner". A shorter one must be a
                        // numeric product id, e.g. "1024" opens ProductdetailsActivity with goodid
                        // 1024; a non-numeric short value makes Integer.parseInt throw
                        // NumberFormatException.
                        Intent intent = new Intent(getActivity(), ForWebActivity.class);
                        intent.putExtra("type","banner");
                        intent.putExtra("url", bannerList.get(position % bannerList.size()).getBanner_url());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                        intent.putExtra("goodid", Integer.parseInt(bannerList.get(position % bannerList.size()).getBanner_url()));
                        startActivity(intent);

                    }
                }
            });
            //利用glide加载图片
            Glide.with(getActivity()).load(images.get(position % images.size())).into(imageView);
            //别忘了把图片添加到container中，这是最终要显示的效果
            container.addView(imageView);
            // The image view itself is the page key, which is why isViewFromObject compares by
            // identity and destroyItem removes the object as a View.
            return imageView;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


    }


    //用于在手动划动的时候暂停自动切换图片
    private boolean userScrolling = false;
    private int currentPage = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, null);


        // Binding must come before initViews, which uses the bound views; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }


    @Override
    public void onResume() {
        // The four loads are requested on every resume, not once, so coming back to the screen
        // refetches everything; each answer arrives separately in showResult.
        super.onResume();
        ((MainPresenter) presenter).loadHotProducts();
        ((MainPresenter) presenter).loadBestProducts();
        ((MainPresenter) presenter).loadBanners();
        ((MainPresenter) presenter).loadHomeClassify();
        setupSwipeRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //初始化控件
    private void initViews() {

        // Nested scrolling is switched off so the three grids do not run their own nested scroll
        // inside the page.
        icon.setNestedScrollingEnabled(false);
        best.setNestedScrollingEnabled(false);
        hot.setNestedScrollingEnabled(false);
        // best and hot take their layout from RecycleviewUtils.setGridLayout, while icon gets a
        // fixed four-column grid.
        RecycleviewUtils.setGridLayout(getActivity(), best);
        RecycleviewUtils.setGridLayout(getActivity(), hot);
        icon.setLayoutManager(new GridLayoutManager(getContext(), 4));


    }

    @Override
    public void showResult(Object result) {
        // Dispatches on the runtime type of the presenter's result, where code 0 means success.
        // Hot and best failures show the server's msg as a toast. A banner or category failure, or
        // an empty banner list, leaves the screen as it was.
        if (result instanceof HotBeen) {

            HotBeen hotBeen = (HotBeen) result;
            if (hotBeen.getCode() == 0) {
                hotProducts = hotBeen.getData().getProducts();
                // A new adapter replaces the old one on each successful load. The click listener
                // reads hotProducts when the click happens, so it indexes the list from the latest
                // load.
                hotAdapter = new HotAdapter(activity, hotProducts);
                hot.setAdapter(hotAdapter);
                hotAdapter.setOnItemClickListener(new HotAdapter.onItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(activity, ProductdetailsActivity.class);
                        intent.putExtra("goodid", hotProducts.get(position).getId());
                        startActivity(intent);
                    }
                });
            } else {
                ToastUtil.showToast(getActivity(), hotBeen.getMsg());

            }

        } else if (result instanceof BestBeen) {
            BestBeen bestBeen = (BestBeen) result;
            if (bestBeen.getCode() == 0) {
                bestProducts = bestBeen.getData().getProducts();
                // Same pattern as the hot list, with bestProducts supplying the id of the clicked
                // product.
                bestAdapter = new BestAdapter(activity, bestProducts);
                best.setAdapter(bestAdapter);
                bestAdapter.setOnItemClickListener(new BestAdapter.onItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(activity, ProductdetailsActivity.class);
                        intent.putExtra("goodid", bestProducts.get(position).getId());
                        startActivity(intent);
                    }
                });

            } else {
                ToastUtil.showToast(getActivity(), bestBeen.getMsg());

            }
        } else if (result instanceof BannerBeen) {
            bannerBeen = (BannerBeen) result;
            if (bannerBeen.getCode() == 0) {
                if (bannerBeen.getData().size() > 0) {
                    bannerList = bannerBeen.getData();
                    // Keeps three pages alive on each side of the current one, so neighbouring
                    // banners are already loaded when they scroll in.
                    bannerPager.setOffscreenPageLimit(3);

                    // The pager is narrowed to two thirds of the screen width, e.g. a 1080 px
                    // screen gives 720 px. If the pager has no layout params yet, new ones are
                    // made with that width and full height; either way they are applied by
                    // setLayoutParams below.
                    int pageWidth = (int) (getResources().getDisplayMetrics().widthPixels * 2f / 3f);
                    ViewGroup.LayoutParams pagerLayoutParams = bannerPager.getLayoutParams();
                    if (pagerLayoutParams == null) {
                        pagerLayoutParams = new ViewGroup.LayoutParams(pageWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                    } else {
                        pagerLayoutParams.width = pageWidth;
                    }
                    // Refilled in response order, so index i of the images matches index i of
                    // bannerList, which the click handler reads.
                    bannerImages.clear();
                    for (int i = 0; i < bannerBeen.getData().size(); i++) {
                        bannerImages.add(bannerBeen.getData().get(i).getBanner_image());
                    }
                    bannerPager.setLayoutParams(pagerLayoutParams);
                    //设置ViewPager左右两边item的预留宽度
                    bannerPager.setPageMargin(10);

                    bannerPager.setPageTransformer(true, new MyGallyPageTransformer());


                    // 设置适配器
                    bannerPager.setAdapter(new MyViewpagerAdapter(bannerImages, getActivity()));

                    //允许自动轮播线程继续循环
                    keepScrolling = true;

                    //检测Viewpager划动状态
                    setupPageListener();

                    //开启自动滚动的线程
                    if (!autoScrollThread.isAlive()) {
                        // Starting a thread twice throws IllegalThreadStateException, so a loop that
                        // a refresh ended runs again on a new thread.
                        if (autoScrollThread.getState() == Thread.State.TERMINATED) {
                            autoScrollThread = new Thread(autoScroll);
                        }
                        // A thread that was just constructed is in the NEW state and starts here.
                        // A loop that is still alive is left running, so repeated banner loads
                        // never start a second one.
                        autoScrollThread.start();
                    }
                }


            }

        } else if (result instanceof HomeClassifyBeen) {
            // Category results fill the icon grid; a click opens ClassifyInfoActivity with the
            // category id as onetypeid and its name as typename.
            classifyBeen = (HomeClassifyBeen) result;
            if (classifyBeen.getCode() == 0) {
                classifyList = classifyBeen.getData();
                iconAdapter = new HomeIconAdapter(activity, classifyList);
                icon.setAdapter(iconAdapter);
                iconAdapter.setOnItemClickListener(new HomeIconAdapter.onItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(activity, ClassifyInfoActivity.class);
                        intent.putExtra("onetypeid", classifyList.get(position).getId());
                        intent.putExtra("typename", classifyList.get(position).getName());
                        startActivity(intent);
                    }
                });

            }
        }

    }

    //ViewPage的切换动画
    public class MyGallyPageTransformer implements ViewPager.PageTransformer {


        //设定最小的比例大小
        private static final float MIN_SCALE = 0.85f;


        @Override
        public void transformPage(View page, float position) {


            // The scale shrinks with distance from the centre and stops at MIN_SCALE. Position 0
            // gives 1.0, 0.1 gives 0.9, and 0.15 or more on either side gives 0.85. Every branch
            // below applies this same scale.
            final float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));


            if (position < -1) {
                page.setScaleX(scale);
                page.setScaleY(scale);

            } else if (position < 0) {
                // 设置X轴的缩放比例
                page.setScaleX(scale);
                page.setScaleY(scale);

            } else if (position >= 0 && position < 1) {
                // 设置X轴的缩放比例
                page.setScaleX(scale);
                page.setScaleY(scale);

            } else if (position >= 1) {
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    }


    @Override
    public void showError(String error) {
        ToastUtil.showToast(activity, error);
    }

    /**
     * The only place the presenter is built; createPresenter returns it, which is what makes the
     * MainPresenter casts elsewhere hold.
     */
    protected MainPresenter newPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the auto-scroll thread and drops its pending ticks, so none reaches the unbound pager.
        keepScrolling = false;
        // The interrupt wakes the thread from its sleep at once. The catch in autoScroll absorbs
        // it, and the loop then sees keepScrolling false and ends.
        autoScrollThread.interrupt();
        pageHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }


    // 设置下拉刷新的颜色，刷新时重新加载数据
    private void setupSwipeRefresh() {

        // Sets the spinner colours and the refresh listener; this runs on every resume, not only
        // once.
        swiprefshlayoutview.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        swiprefshlayoutview
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // Without a network connection nothing is reloaded and the spinner just
                        // stops. With one, the spinner is stopped right after the four requests
                        // are sent, not when their results arrive.
                        if (NetWorkUtils.isNetworkAvailable(getActivity())) {
                            ((MainPresenter) presenter).loadHotProducts();
                            ((MainPresenter) presenter).loadBestProducts();
                            ((MainPresenter) presenter).loadBanners();
                            ((MainPresenter) presenter).loadHomeClassify();
                            swiprefshlayoutview.setRefreshing(false);
                            //设置轮播图轮播状态
                            keepScrolling = false;
                            // Clearing the flag lets the current loop end after its sleep, and the
                            // page counter restarts at 0. The banner result from this refresh sets
                            // the flag again. It starts a new thread if the old one has
                            // terminated; if the old one is still sleeping, it simply keeps
                            // looping.
                            currentPage = 0;
                        } else {
                            showToastText("当前网络不可用");
                            swiprefshlayoutview.setRefreshing(false);

                        }

                    }
                });

    }


    //控制自动轮播线程是否继续循环

    private volatile boolean keepScrolling = true;

    /**
     * Bound to the Looper of the thread that constructs the fragment, so handleMessage runs there
     * and can move the pager. Each message 0 advances one page. currentPage counts only these
     * automatic steps, and ticks that arrive while userScrolling is set are dropped, not queued.
     */
    private Handler pageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (userScrolling) {
                    return;
                }
                currentPage++;
                bannerPager.setCurrentItem(currentPage);
            }
        }

    };

    //viewpager自动划动的线程

    Runnable autoScroll = new Runnable() {
        @Override
        public void run() {

            // Each turn sleeps 4000 ms on this worker thread and then posts message 0, so banners
            // advance about every four seconds. The static sleep call pauses the calling thread,
            // which is this worker. An interrupt is printed, and the loop then rechecks
            // keepScrolling.
            while (keepScrolling) {
                try {
                    autoScrollThread.sleep(4000);
                    pageHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    };
    /**
     * Holds the current loop thread; showResult swaps in a new Thread once this one has
     * terminated.
     */
    Thread autoScrollThread = new Thread(autoScroll);

    @OnClick({R.id.layout_search, R.id.txt_location})
    public void onClick(View view) {
        // txt_location opens showContactPopup and layout_search opens SearchResultActivity; both
        // ids are wired to this method by the binding class.
        switch (view.getId()) {
            case R.id.txt_location:
                showContactPopup();
                break;
            case R.id.layout_search:
                startActivity(new Intent(getActivity(), SearchResultActivity.class));
                break;
        }
    }


    //监控viewpage的状态
    private void setupPageListener() {

        // The setter replaces any earlier listener, so calling this on every banner load still
        // leaves a single listener.
        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                //空方法

            }

            @Override
            public void onPageSelected(int position) {
                //空方法
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any state but idle, dragging or settling, pauses auto-scroll.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // userScrolling is read by pageHandler; auto-scroll resumes only once the
                    // pager settles back to idle.
                    userScrolling = false;
                    //开始自动滑动
                } else {
                    userScrolling = true;
                    //停止自动滑动
                }
            }
        });
    }




    private boolean unusedFlag = false;
    int unusedCount = 0;

    /**
     * Image URLs of the current banners, shared with the pager adapter and reused by each banner
     * load.
     */
    List<String> bannerImages = new ArrayList<String>();
}
