/*
 * Searches products for the text typed into the search box, or for its hint when nothing is typed,
 * and shows the results in a two-column grid. SpringView's pull-down refresh and pull-up load both
 * call MainPresenter.searchProducts with the current keyword, a page size of 10 and pageNumber.
 * showResult relies on pageNumber still holding the requested page: page 1 replaces the shared
 * products list and later pages append to it. That same list backs the adapter and the item
 * clicks, which open ProductdetailsActivity with the product id.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.adapter.ClasslfyInfoAdapter;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.model.dao.ClassifyInfoBeen;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;
import com.evnerel.shoppingmall.utils.ContainsEmojiEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends MvpActivity implements SpringView.OnFreshListener, MainView {

    @BindView(R.id.iv_cancel_search)
    ImageView ivCancelSearch;
    @BindView(R.id.et_search)
    ContainsEmojiEditText etSearch;
    @BindView(R.id.xrecycleview)
    RecyclerView xrecycleview;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.rl_no_good)
    RelativeLayout rlNoGood;

    /**
     * Stays null until the first Enter. A refresh or load before that sends a null keyword.
     */
    String keyword = null;//搜索内容
    ClassifyInfoBeen classifyInfo;

    /**
     * The length of the raw input before trimming. It tells input made only of spaces apart from
     * an empty box.
     */
    private int keywordLength = 0;
    private ClasslfyInfoAdapter productAdapter;
    /**
     * The adapter holds this list. Page 1 clears and refills the same list rather than replacing
     * it.
     */
    private List<ClassifyInfoBeen.DataBean.ProductsBean> products = new ArrayList<>();

    /**
     * pageNumber is the page of the latest request, and showResult reads it to choose between
     * replacing and appending.
     */
    private int pageNumber = 1,defaultPage = 1;

    @Override
    protected BasePresenter createPresenter() {
        return newMainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        setupRecyclerView();
        setupSearchInput();

    }

    private void setupRecyclerView() {
        xrecycleview.setLayoutManager(new GridLayoutManager(this, 2));
        // This activity receives SpringView's onRefresh and onLoadmore callbacks.
        springView.setListener(this);
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // Resetting to page 1 makes showResult replace the list instead of appending.
        pageNumber = 1;
        ((MainPresenter) presenter).searchProducts(keyword, 10, pageNumber);
    }

    // 上拉加载更多
    @Override
    public void onLoadmore() {
        // The next page follows the last one requested. For example, after pages 1 and 2 this
        // requests page 3, whose items are appended.
        pageNumber++;
        ((MainPresenter) presenter).searchProducts(keyword, 10, pageNumber);
    }

    protected MainPresenter newMainPresenter() {
        return new MainPresenter(this);
    }

    /**
     * 搜索输入框
     */
    private void setupSearchInput() {
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled, so one Enter press starts one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // 获取搜索文本
                    String input = etSearch.getText().toString();
                    keywordLength = input.length();
                    // 去除搜索文本首尾的空格
                    String trimmed = input.trim();
                    // Input made only of spaces is refused, for example "  " has length 2 but
                    // trims to "". Nothing is searched in that case.
                    if (TextUtils.isEmpty(trimmed) && keywordLength != 0) {
                        ToastUtil.showToast(SearchResultActivity.this, "搜索内容不能为空");
                        return false;
                    }

                    // 如果输入文字为空，则使用搜索hint作为搜索内容
                    if (TextUtils.isEmpty(trimmed) && keywordLength == 0) {
                        // An empty box searches for the hint text instead.
                        trimmed = etSearch.getHint().toString();
                    }

                    keyword = trimmed;
                    // A new keyword always starts from the first page.
                    pageNumber = 1;
                    // 搜索商品列表数据
                    ((MainPresenter) presenter).searchProducts(keyword, 10, pageNumber);
                }
                // Returning false leaves the key event unconsumed.
                return false;
            }
        });
    }

    @SuppressLint("LongLogTag")
    @Override
    public void showResult(Object model) {
        // The cast assumes every reply delivered here is a ClassifyInfoBeen.
        classifyInfo = (ClassifyInfoBeen) model;
        if (classifyInfo.getCode() == 0) {
            Log.e("mGoodList========>>>", String.valueOf(classifyInfo.getData().getProducts()));
            // A non-empty page hides the no-goods view and shows the grid.
            if (classifyInfo.getData().getProducts() != null && classifyInfo.getData().getProducts().size() > 0) {
                rlNoGood.setVisibility(View.GONE);
                xrecycleview.setVisibility(View.VISIBLE);
                if (pageNumber == 1) {
                    products.clear();
                    products.addAll(classifyInfo.getData().getProducts());
                    Log.e("mGoodList===index=======>>>", products.toString());

                    Log.e("classifyInfoBeen1===index=======>>>", classifyInfo.toString());
                    Log.e("classifyInfoBeen1.getData().getProducts()===index=======>>>", classifyInfo.getData().getProducts().toString());
                    Log.e("((ClassifyInfoBeen)model).getData().getProducts().toString()===index=======>>>", classifyInfo.getData().getProducts().toString());

                } else {
                    products.addAll(classifyInfo.getData().getProducts());
                }
                Log.i("mGoodList1111111", products.toString());
                // The refresh or load indicator is stopped in every branch of this method.
                springView.onFinishFreshAndLoad();
                // Page 1 sets a fresh adapter, built over the shared products list that item clicks
                // index into; a later page only tells it the list grew, so the grid keeps its place.
                if (pageNumber == 1 || productAdapter == null) {
                    productAdapter = new ClasslfyInfoAdapter(SearchResultActivity.this, products);
                    xrecycleview.setAdapter(productAdapter);
                } else {
                    productAdapter.notifyDataSetChanged();
                }
                // The listener is set again on each reply. It indexes products by position, the
                // list the adapter shows.
                productAdapter.setOnItemClickListener(new ClasslfyInfoAdapter.onItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(SearchResultActivity.this, ProductdetailsActivity.class);
                        intent.putExtra("goodid", products.get(position).getId());
                        startActivity(intent);
                    }
                });
            } else {
                // An empty or missing page ends the refresh or load too.
                springView.onFinishFreshAndLoad();
                // Only an empty first page shows the no-goods view. An empty later page leaves the
                // grid as it is.
                if (pageNumber == 1) {
                    rlNoGood.setVisibility(View.VISIBLE);
                    xrecycleview.setVisibility(View.GONE);
                }
            }

        } else {
            // A nonzero code stops the indicator and shows the server's message.
            springView.onFinishFreshAndLoad();
            ToastUtil.showToast(this, classifyInfo.getMsg());
        }

    }

    @Override
    public void showError(String msg) {
        // A failed request also stops the indicator, so the spinner does not stay on screen.
        springView.onFinishFreshAndLoad();
        ToastUtil.showToast(this, msg);
    }


    @OnClick(R.id.iv_cancel_search)
    public void onClick() {
        // The cancel icon closes this screen.
        finish();
    }


}
