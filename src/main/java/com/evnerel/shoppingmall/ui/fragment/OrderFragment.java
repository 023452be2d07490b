/*
 * Hosts the order tabs. It inflates its layout and binds the tab strip and pager through
 * ButterKnife, then on the first resume of each view builds the pager adapter, links the tabs to
 * the pager and notifies an optional creation listener. Outside code can jump to a tab with
 * selectItem, and every page selection calls setPage(1) on that page's fragment. The view bindings
 * are released in onDestroyView.
 */
package com.evnerel.shoppingmall.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.adapter.OrderPagerAdapter;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpFragment;

import java.lang.reflect.Field;

public class OrderFragment extends MvpFragment implements MainView {

    /**
     * Fired from onResume after the pager is set up, so only on the first resume of the view.
     */
    public FragmentCreateISSuccess createSuccessListener;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_order)
    ViewPager viewPager;

    private View rootView;
    private Unbinder unbinder;
    private OrderPagerAdapter pagerAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }

    /**
     * Uses pagerAdapter, which only setupViewPager creates, so it expects onResume to have run for
     * the current view. If the pager is not bound it does nothing.
     */
    public void selectItem(int position) {
        if (viewPager != null) {
            try {
                // Set the pager's private current item directly before refreshing the adapter
                Field curItemField = viewPager.getClass().getDeclaredField("mCurItem");
                curItemField.setAccessible(true);
                curItemField.setInt(viewPager, position);
            } catch (Exception e) {
                // A reflection failure is only printed; the adapter refresh and setCurrentItem
                // below still run.
                e.printStackTrace();
            }
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order, null);
        // The unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A newly created view has a pager with no adapter, so setup runs once per view rather
        // than on every resume.
        if (viewPager.getAdapter() == null) {
            setupViewPager();
            if (createSuccessListener != null)
                createSuccessListener.onSuccess();
        }
    }

    public void setCreateSuccessListener(FragmentCreateISSuccess createSuccessListener) {
        this.createSuccessListener = createSuccessListener;
    }

    private void setupViewPager() {
        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager(), getActivity());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // Keeps up to five pages on each side of the current one alive instead of rebuilding them
        // while swiping.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Fetches the page through instantiateItem and casts it, so every page the adapter
            // provides must be an OrderPagerFragment. setPage(1) runs even when returning to a
            // page seen before.
            @Override
            public void onPageSelected(int position) {
                ((OrderPagerFragment) pagerAdapter.instantiateItem(viewPager, position)).setPage(1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showError(String error) {

    }

    /**
     * createPresenter delegates here, and being protected a subclass can supply a different
     * MainPresenter.
     */
    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the tab strip and pager fields, so selectItem becomes a no-op until a new view is
        // bound.
        unbinder.unbind();
    }

    /**
     * Implemented by whoever needs to know that the pager and its adapter have been set up.
     */
    public interface FragmentCreateISSuccess {
        void onSuccess();
    }
}
