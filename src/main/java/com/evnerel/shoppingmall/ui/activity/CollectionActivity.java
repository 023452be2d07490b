/*
 * Shows the user's saved products in a vertical list, with an empty-state panel when there are
 * none. MainPresenter loads the list on every onResume and on pull-to-refresh. A tap opens
 * ProductdetailsActivity for the product, and a delete calls cancelCollect, whose BaseBean reply
 * reloads the list. A CollectionBeen or BaseBean reply with code 10001 triggers refreshToken, and
 * the LoginBean reply stores the new tokens and reloads the collections.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.adapter.CollectionAdapter;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.model.dao.BaseBean;
import com.evnerel.shoppingmall.model.dao.CollectionBeen;
import com.evnerel.shoppingmall.model.dao.LoginBean;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;
import com.evnerel.shoppingmall.service.BaseService;
import com.evnerel.shoppingmall.utils.NetWorkUtils;
import com.evnerel.shoppingmall.utils.Swiprefshlayoutview;

import java.util.List;

/**
 * The activity handles the adapter's item callbacks itself, and showResult registers it as the
 * listener on each new adapter.
 */
public class CollectionActivity extends MvpActivity implements CollectionAdapter.IonSlidingViewClickListener, MainView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.collection_recle)
    RecyclerView collectionRecle;
    CollectionAdapter adapter;
    CollectionBeen collectionBeen;
    /**
     * Set only from a non-empty reply. onItemClick and onDeleteClick index into it by adapter
     * position.
     */
    List<CollectionBeen.DataBean> collectionList;
    BaseBean baseBean;
    @BindView(R.id.springView)
    Swiprefshlayoutview springView;
    /**
     * Shown instead of the recycler when the reply holds no items.
     */
    @BindView(R.id.ll_no_message)
    LinearLayout llNoMessage;

    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        initRecycler();
        initBackToolbar("我的收藏");
    }

    private void initRecycler() {
        collectionRecle.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((MainPresenter) presenter).loadCollections("mobile");

        // Called on every resume; setOnRefreshListener replaces the earlier listener.
        initSwipeRefresh();
    }

    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void showResult(Object object) {
        // The checks run in this order, so a CollectionBeen is handled here even if it were also a
        // BaseBean.
        if (object instanceof CollectionBeen) {
            collectionBeen = (CollectionBeen) object;
            // Code 10001 requests refreshToken with the stored refresh token. Other nonzero codes
            // show the server message.
            if (collectionBeen.getCode() == 0) {
                // Example: an empty data list hides the recycler and shows llNoMessage, leaving
                // collectionList and the old adapter as they were.
                if (collectionBeen.getData().size() > 0) {
                    collectionRecle.setVisibility(View.VISIBLE);
                    llNoMessage.setVisibility(View.GONE);
                    collectionList = collectionBeen.getData();
                    adapter = new CollectionAdapter(CollectionActivity.this, collectionList);
                    collectionRecle.setAdapter(adapter);
                    adapter.setSlidingViewClickListener(this);
                } else {
                    collectionRecle.setVisibility(View.GONE);
                    llNoMessage.setVisibility(View.VISIBLE);
                }
            } else if (collectionBeen.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.showToast(CollectionActivity.this, collectionBeen.getMsg());
            }
        } else if (object instanceof BaseBean) {
            baseBean = (BaseBean) object;
            // Code 0 shows the deletion toast and reloads, so the removed item disappears only
            // after the server confirms it.
            if (baseBean.getCode() == 0) {
                ToastUtil.showToast(CollectionActivity.this, "删除成功");
                ((MainPresenter) presenter).loadCollections("mobile");
            } else if (baseBean.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.showToast(CollectionActivity.this, baseBean.getMsg());
            }
        } else if (object instanceof LoginBean) {
            // A LoginBean code other than 0 or 10001 does nothing.
            LoginBean loginBean = (LoginBean) object;
            if (loginBean.getCode() == 0) {
                // commit writes synchronously. BaseService's in-memory token
                // fields are set to the same values.
                getSharedPreferences("login_info", MODE_PRIVATE).edit().putString("token", loginBean.getData().getToken())
                        .putString("t_token", loginBean.getData().getRefresh_token()).commit();
                BaseService.getInstance().loggedIn = true;
                BaseService.getInstance().token = loginBean.getData().getToken();
                // The next line repeats only the collection load with the new token. A delete that
                // got 10001 is not sent again.
                BaseService.getInstance().refreshToken = loginBean.getData().getRefresh_token();
                ((MainPresenter) presenter).loadCollections("mobile");
            } else if (loginBean.getCode() == 10001) {
                // The refresh token has run out too: the user logs in again.
                startActivity(new Intent(CollectionActivity.this, LoginActivity.class));
            }
        }
    }


    @Override
    public void showError(String msg) {
        // Errors only show a toast; the list and the empty panel keep their state.
        ToastUtil.showToast(CollectionActivity.this, msg);
    }

    private void initSwipeRefresh() {
        springView.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        springView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetWorkUtils.isNetworkAvailable(CollectionActivity.this)) {
                    ((MainPresenter) presenter).loadCollections("mobile");
                    // Refreshing is turned off as soon as the request is sent, not when the reply
                    // lands.
                    springView.setRefreshing(false);

                } else {
                    showToastText("当前网络不可用");
                    springView.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int postion) {
        Intent intent = new Intent(CollectionActivity.this, ProductdetailsActivity.class);
        // postion is the adapter position. The adapter was built from collectionList, so the two
        // indexes match.
        intent.putExtra("goodid", collectionList.get(postion).getProduct_id());
        startActivity(intent);
    }

    /**
     * A delete click calls cancelCollect with the product id. The list is reloaded only once a
     * BaseBean result with code 0 comes back.
     */
    @Override
    public void onDeleteClick(View view, int postion) {
        ((MainPresenter) presenter).cancelCollect("mobile", collectionList.get(postion).getProduct_id());

    }
}
