/*
 * Lists the products of one category in a two-column grid and opens ProductdetailsActivity with
 * the tapped product's id. onCreate takes the category id and toolbar title from the onetypeid and
 * typename extras. Each onResume asks MainPresenter for that category, and each pull-to-refresh
 * repeats the request when the network is available. showResult replaces the adapter with every
 * reply.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.adapter.ClasslfyInfoAdapter;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.model.dao.ClassifyInfoBeen;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;
import com.evnerel.shoppingmall.utils.NetWorkUtils;
import com.evnerel.shoppingmall.utils.Swiprefshlayoutview;

import java.util.List;

public class ClassifyInfoActivity extends MvpActivity implements MainView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.classify_info_recycler)
    RecyclerView classifyInfoRecycler;
    private List<ClassifyInfoBeen.DataBean.ProductsBean> products;
    private ClasslfyInfoAdapter adapter;
    @BindView(R.id.classify_info_swiprefshlayoutview)
    Swiprefshlayoutview classifyInfoSwiprefshlayoutview;
    /**
     * Defaults to 0 when the onetypeid extra is absent. It is sent unchanged with every load.
     */
    int oneTypeId;
    String typeName;

    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_info);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        oneTypeId = getIntent().getIntExtra("onetypeid", 0);
        typeName = getIntent().getStringExtra("typename");
        initBackToolbar(typeName);
        classifyInfoRecycler.setLayoutManager(new GridLayoutManager(this, 2));

    }


    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void showResult(Object object) {
        // Expects only ClassifyInfoBeen results. The unchecked cast throws ClassCastException for
        // any other type, and no response code is inspected.
        ClassifyInfoBeen classifyInfoBeen = (ClassifyInfoBeen) object;
        products = classifyInfoBeen.getData().getProducts();
        adapter = new ClasslfyInfoAdapter(ClassifyInfoActivity.this, products);
        classifyInfoRecycler.setAdapter(adapter);
        // The listener reads the products field when the tap happens, so it indexes the list from
        // the latest reply.
        adapter.setOnItemClickListener(new ClasslfyInfoAdapter.onItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ClassifyInfoActivity.this, ProductdetailsActivity.class);
                intent.putExtra("goodid", products.get(position).getId());
                startActivity(intent);
            }
        });

    }


    @Override
    public void showError(String msg) {
        ToastUtil.showToast(ClassifyInfoActivity.this, msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((MainPresenter) presenter).loadClassifyInfo(oneTypeId);
        // Runs on every resume. Each repeat replaces the previous refresh listener rather than
        // adding another one.
        initSwipeRefresh();
    }

    private void initSwipeRefresh() {
        classifyInfoSwiprefshlayoutview.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        classifyInfoSwiprefshlayoutview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetWorkUtils.isNetworkAvailable(ClassifyInfoActivity.this)) {
                    ((MainPresenter) presenter).loadClassifyInfo(oneTypeId);
                    // The spinner stops right after the request is sent, not when the reply
                    // arrives.
                    classifyInfoSwiprefshlayoutview.setRefreshing(false);
                } else {
                    showToastText("当前网络不可用");
                    classifyInfoSwiprefshlayoutview.setRefreshing(false);
                }
            }
        });
    }
}
