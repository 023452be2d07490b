/*
 * Shows the tracking history of one shipment as a vertical node list. The trade id, carrier name,
 * tracking number and ship time come from the starting Intent in onCreate, and every onResume asks
 * MainPresenter.loadLogistics for that trade's entries. A successful WuLiuBeen reply becomes
 * LogisticsData nodes, with a "shipped" node added at the end, and NodeProgressView draws them. A
 * 10001 code starts a token refresh; its LoginBean reply updates the stored tokens and loads the
 * data again.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.model.dao.LoginBean;
import com.evnerel.shoppingmall.model.dao.WuLiuBeen;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;
import com.evnerel.shoppingmall.service.BaseService;
import com.evnerel.shoppingmall.utils.LogisticsData;
import com.evnerel.shoppingmall.utils.NodeProgressAdapter;
import com.evnerel.shoppingmall.utils.NodeProgressView;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends MvpActivity implements MainView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.node)
    NodeProgressView node;
    @BindView(R.id.tv_post_name)
    TextView tvPostName;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.tv_post_number)
    TextView tvPostNumber;
    //快递单号
    private String postNumber;
    //快递公司名称
    private String postName;
    // 物流节点数据源
    private List<LogisticsData> logisticsList;
    /**
     * Read from the "trade_id" extra; it is 0 when the extra is missing, and that 0 is still sent
     * to loadLogistics.
     */
    private int tradeId;
    WuLiuBeen wuLiuData;
    private List<WuLiuBeen.DataBeanX.DataBean> dataList;
    /**
     * Ship time from the "time" extra, passed twice into the shipped node appended to each
     * successful reply.
     */
    private String postTime;

    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        ButterKnife.bind(this);
        initBackToolbar("物流");
        initData();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, including after a login opened by the refresh
        // branch, so the list is fetched again each time. initData has already set tradeId,
        // because onCreate runs first.
        super.onResume();
        ((MainPresenter) presenter).loadLogistics("mobile", tradeId);
    }

    private void initData() {
        //获得信息
        tradeId = getIntent().getIntExtra("trade_id", 0);
        postName = getIntent().getStringExtra("name");
        postNumber = getIntent().getStringExtra("number");
        postTime = getIntent().getStringExtra("time");

        // Created once here; each successful reply clears and refills this same list, which the
        // adapter in updateNodeView reads directly.
        logisticsList = new ArrayList<>();

        tvPostName.setText(postName);
        tvPostNumber.setText(postNumber);
    }

    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void showResult(Object result) {
        if (result instanceof WuLiuBeen) {
            wuLiuData = (WuLiuBeen) result;
            // Code 0 is success. Code 10001 requests a session refresh through refreshToken with
            // the refresh token, and that reply comes back as a LoginBean in the branch below.
            if (wuLiuData.getCode() == 0) {
                dataList = wuLiuData.getData().getData();
                // A reply with no entries still yields the shipped node on its own.
                if (dataList == null) {
                    dataList = new ArrayList<>();
                }
                WuLiuBeen.DataBeanX.DataBean shippedNode = new WuLiuBeen.DataBeanX.DataBean("您的快递已经发货", postTime, postTime);
                // The index is dataList.size() when the list has entries and 0 when it is empty,
                // which is also its size, so the node always goes at the end. With 3 entries it is
                // inserted at index 3 and becomes the fourth and last node.
                dataList.add((dataList != null && dataList.size() > 0) ? dataList.size() : 0, shippedNode);
                // Cleared first because onResume reloads on every visit; without this, the nodes
                // of every earlier reply would pile up.
                logisticsList.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    logisticsList.add(new LogisticsData()
                            .setTime(dataList.get(i).getTime())
                            .setContext(dataList.get(i).getContext()));
                }
                updateNodeView();
            } else if (wuLiuData.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                // Any other code shows the server message and leaves the current nodes unchanged.
                ToastUtil.showToast(this, wuLiuData.getMsg());
            }

        } else if (result instanceof LoginBean) {
            // The refreshed tokens overwrite the same keys LoginActivity writes. The "id" and
            // "phone" keys keep their stored values. The logistics are then loaded again; a 10001
            // reply to the refresh opens the login screen.
            final LoginBean bean = (LoginBean) result;
            // A refresh reply with a code other than 0 or 10001 does nothing: no message and no
            // reload.
            if (bean.getCode() == 0) {
                SharedPreferences sp = getSharedPreferences("login_info", Context.MODE_PRIVATE);
                sp.edit()
                        .putString("token", bean.getData().getToken())
                        .putString("t_token", bean.getData().getRefresh_token())
                        .commit();
                BaseService.getInstance().loggedIn = true;
                BaseService.getInstance().token = bean.getData().getToken();
                BaseService.getInstance().refreshToken = bean.getData().getRefresh_token();
                ((MainPresenter) presenter).loadLogistics("mobile", tradeId);
            } else if (bean.getCode() == 10001) {
                // The refresh token has run out too: the user logs in again.
                startActivity(new Intent(this, LoginActivity.class));
            }


        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showToast(this, errorMsg);
    }


    /**
     * 更新物流节点
     */
    private void updateNodeView() {
        // Height is 120 raw layout pixels per node, not dp, taken from the list size at the moment
        // of the call: 4 nodes give 480 px.
        ViewGroup.LayoutParams lp = node.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = logisticsList.size() * 120;

        node.setLayoutParams(lp);

        // The adapter hands out the field itself, so its count and nodes reflect logisticsList as
        // it stands.
        node.setNodeProgressAdapter(new NodeProgressAdapter() {
            @Override
            public int getCount() {
                return logisticsList.size();
            }

            @Override
            public List<LogisticsData> getNodes() {
                return logisticsList;
            }
        });
    }


}
