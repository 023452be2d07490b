/*
 * Shows one tab of the user's orders: an order list filtered by status or, on the last tab, a
 * refund list, loaded page by page through MainPresenter. newInstance stores a tab status from 1
 * to 6. onCreateView maps it to a request type from 2 to 7 and inflates the layout. Each onResume
 * passes that type to initView, which wires the list, adapter, scroll paging and pull-to-refresh,
 * then loads page 1. requestData turns the type and the shared page counter into a presenter call,
 * and the answer comes back through showResult, which merges rows, toggles the empty view, stops
 * the spinner, applies order actions and stores renewed tokens.
 */
package com.evnerel.shoppingmall.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.adapter.OrederListAdapter;
import com.evnerel.shoppingmall.adapter.RefundAdapter;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.model.dao.BaseBean;
import com.evnerel.shoppingmall.model.dao.LoginBean;
import com.evnerel.shoppingmall.model.dao.NormalBean;
import com.evnerel.shoppingmall.model.dao.OrderListBeen;
import com.evnerel.shoppingmall.model.dao.RefundBeen;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpFragment;
import com.evnerel.shoppingmall.service.BaseService;
import com.evnerel.shoppingmall.ui.activity.BackMoneyActivity;
import com.evnerel.shoppingmall.ui.activity.LogisticsActivity;
import com.evnerel.shoppingmall.ui.activity.LoginActivity;
import com.evnerel.shoppingmall.ui.activity.OrderDetailsActivity;
import com.evnerel.shoppingmall.ui.activity.PayChooseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MainView, so the presenter built in newPresenter returns every answer to showResult
 * or showError.
 */
public class OrderPagerFragment extends MvpFragment implements MainView {
    /**
     * Tab status read from the arguments in onCreate; onCreateView only handles values 1 to 6.
     */
    private int orderStatus;
    private RecyclerView orderRecycler;
    private SwipeRefreshLayout orderRefresh;
    private LinearLayout orderEmptyView;
    private RecyclerView refundRecycler;
    private SwipeRefreshLayout refundRefresh;
    private LinearLayout refundEmptyView;
    private OrederListAdapter orderAdapter;
    private RefundAdapter refundAdapter;
    /**
     * Rows of the order list, kept across resumes; page 1 answers clear it, later pages append to
     * it.
     */
    private ArrayList<OrderListBeen.DataBeanX.DataBean> orderItems = new ArrayList<>();
    private List<RefundBeen.DataBean.RefundsBean> refundItems = new ArrayList<>();
    /**
     * Next page to request, shared by scroll paging, refresh, setPage and the page checks in
     * showResult, so it still holds the requested page when that answer arrives.
     */
    private int page = 1;
    /**
     * Rows asked for in every presenter call.
     */
    private int pageSize = 5;
    public static final String ORDER_STATUS_ARG = "ORDER_STATUS";
    int tabIndex;
    /**
     * Last order response handled by showResult.
     */
    OrderListBeen orderListData;
    RefundBeen refundListData;
    int scrollState;
    private int pendingCount;

    /**
     * Every call site casts this presenter back to MainPresenter, so newPresenter has to return
     * one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The fragment has to be built here, because onCreate reads the status argument with no null
     * check on getArguments.
     */
    public static OrderPagerFragment newInstance(int status) {
        Bundle arg = new Bundle();
        arg.putInt(ORDER_STATUS_ARG, status);
        OrderPagerFragment frag = new OrderPagerFragment();
        frag.setArguments(arg);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderStatus = getArguments().getInt(ORDER_STATUS_ARG);
    }

    /**
     * Runs initView on every resume, so returning from the payment, detail or refund screens
     * reloads page 1 with fresh listeners.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView(requestType);
    }

    View rootView = null;
    /**
     * Request type for this tab, set in onCreateView and read by onResume, setPage and the spinner
     * choice at the end of showResult; it is 2 until a view is inflated.
     */
    private int requestType = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each status maps to the next number as request type; for example, status 3 gives 4,
        // which requestData sends as loadOrderList with 30. Only status 6 inflates the other
        // layout and selects refunds. Any other status leaves rootView null, and initView then
        // fails on findViewById.
        switch (orderStatus) {
            case 1:
                rootView = inflater.inflate(R.layout.frag_order, container, false);
                requestType = 2;
                break;
            case 2:
                rootView = inflater.inflate(R.layout.frag_order, container, false);
                requestType = 3;
                break;
            case 3:
                rootView = inflater.inflate(R.layout.frag_order, container, false);
                requestType = 4;
                break;
            case 4:
                rootView = inflater.inflate(R.layout.frag_order, container, false);
                requestType = 5;
                break;
            case 5:
                rootView = inflater.inflate(R.layout.frag_order, container, false);
                requestType = 6;
                break;
            case 6:
                rootView = inflater.inflate(R.layout.fragme_order, container, false);
                requestType = 7;
                break;
            default:
                break;
        }
        return rootView;
    }

    /**
     * Position of the last visible row, updated on each scroll and shared by both scroll
     * listeners.
     */
    private int lastVisiblePosition = 0;

    /**
     * Called on every resume. It rebuilds both adapters around the same item lists, replaces the
     * list's scroll listener (set, not added, so none stays behind) and, when logged in, reloads
     * from page 1.
     */
    private void initView(int type) {
        // Reset first so a resume never continues from an old page.
        page = 1;
        orderRecycler = (RecyclerView) rootView.findViewById(R.id.lv_borrow);
        orderRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh);
        orderEmptyView = (LinearLayout) rootView.findViewById(R.id.ll_no_message);

        refundRecycler = (RecyclerView) rootView.findViewById(R.id.ord_borrow);
        refundRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.ord_refresh);
        refundEmptyView = (LinearLayout) rootView.findViewById(R.id.ord_no_message);

        orderAdapter = new OrederListAdapter(getActivity(), true, orderItems);
        refundAdapter = new RefundAdapter(getActivity(), true, refundItems);
        // One layout manager serves whichever list this type wires; the scroll listener reads
        // positions from it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        /** 退款列表*/
        if (type == 7) {
            refundRecycler.setLayoutManager(layoutManager);
            refundRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Loads more only when scrolling stops. While the adapter still expects data,
                    // seeing the last row triggers the next page, e.g. position 9 with 10 items.
                    // Once isNoMoreData is true, the test shifts by one, so position 9 with a
                    // count of 11 also asks for the next page.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!refundAdapter.isNoMoreData() && lastVisiblePosition + 1 == refundAdapter.getItemCount()) {
                            page++;
                            requestData(type);
                        }
                        if (refundAdapter.isNoMoreData() && (lastVisiblePosition + 2) == refundAdapter.getItemCount()) {
                            page++;
                            requestData(type);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Stored here because onScrollStateChanged receives no position of its own.
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                }
            });

            refundRecycler.setAdapter(refundAdapter);

            refundAdapter.setOnItemClickListener(new RefundAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), BackMoneyActivity.class);
                    // The click position indexes refundItems directly, the list the adapter was
                    // built on.
                    intent.putExtra("trade_id", refundItems.get(position).getId());
                    startActivity(intent);
                }

                @Override
                public void onItemButtonClick(View view, int position, String des) {
                    // Only the button carrying this label opens the refund screen; other labels do
                    // nothing.
                    if (TextUtils.equals("查看详情", des)) {
                        Intent intent = new Intent(getActivity(), BackMoneyActivity.class);
                        intent.putExtra("trade_id", refundItems.get(position).getId());
                        startActivity(intent);
                    }
                }
            });

            refundRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Old rows go before page 1 is fetched; showResult clears again when the page
                    // 1 answer arrives.
                    page = 1;
                    refundItems.clear();
                    requestData(type);
                }
            });
        }
        else {
            /** 订单列表*/
            orderRecycler.setLayoutManager(layoutManager);
            orderRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Same end-of-list test as the refund list, against the order adapter and
                        // orderItems.
                        if (!orderAdapter.isNoMoreData() && lastVisiblePosition + 1 == orderAdapter.getItemCount()) {
                            page++;
                            requestData(type);
                        }
                        if (orderAdapter.isNoMoreData() && (lastVisiblePosition + 2) == orderAdapter.getItemCount()) {
                            page++;
                            requestData(type);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                }
            });

            orderRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    page = 1;
                    orderItems.clear();
                    requestData(type);
                }
            });

            orderRecycler.setAdapter(orderAdapter);

            orderAdapter.setOnItemClickListener(new OrederListAdapter.OnItemClickLitener() {
                @Override
                public void onLeftButtonClick(View view, int position, String des) {
                    // Actions are chosen by the label the adapter passes with the click.
                    // Cancelling calls the presenter and remembers the row, and showResult updates
                    // that row when the BaseBean answer comes.
                    if (TextUtils.equals("取消订单", des)) {
                        ((MainPresenter) presenter).cancelOrder("mobile", orderItems.get(position).getId());
                        selectedPosition = position;
                    }
                    else if (TextUtils.equals("查看物流", des)){
                        Intent intent = new Intent(getActivity(), LogisticsActivity.class);
                        intent.putExtra("trade_id", orderItems.get(position).getId());
                        intent.putExtra("name", orderItems.get(position).getLogistics_name());
                        intent.putExtra("number", orderItems.get(position).getLogistics_sn());
                        intent.putExtra("time", orderItems.get(position).getShippingd_at().toString());
                        startActivity(intent);
                    }
                }

                @Override
                public void onRightButtonClick(final View view, int position, String des) {
                    // After-sales and buy-again both open the order details screen with the trade
                    // id; pay-now passes trade serial, id and amount to the payment chooser.
                    if (TextUtils.equals("申请售后", des)) {
                        Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                        intent.putExtra("trade_id", orderItems.get(position).getId());
                        startActivity(intent);
                    }
                    else if (TextUtils.equals("立即付款", des)) {
                        Intent intent = new Intent(getActivity(), PayChooseActivity.class);
                        intent.putExtra("tradesn", orderItems.get(position).getTrade_sn());
                        intent.putExtra("orderid", orderItems.get(position).getId());
                        intent.putExtra("amount", orderItems.get(position).getAmount());
                        startActivity(intent);
                    }
                    else if (TextUtils.equals("再次购买", des)){
                        Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                        intent.putExtra("trade_id", orderItems.get(position).getId());
                        startActivity(intent);
                    }
                    else if (TextUtils.equals("确认收货", des)){
                        ((MainPresenter) presenter).completeOrder("mobile", orderItems.get(position).getId());
                        // Kept for the NormalBean answer in showResult, which updates this row.
                        selectedPosition = position;

                    }
                }
            });
        }

        // Nothing loads while logged out, and the lists keep what they hold. The spinner starts on
        // the list this type uses and is stopped in showResult.
        if (BaseService.getInstance().loggedIn) {
            if (type == 7) {
                refundRefresh.setRefreshing(true);
            }
            else {
                orderRefresh.setRefreshing(true);
            }
            page = 1;
            requestData(type);
        }
    }

    /**
     * Restarts paging at the given page and loads it; OrderFragment calls it with 1 for the tab the
     * user selects.
     */
    public void setPage(int page) {
        this.page = page;
        // Before onCreateView there is no view, so only the page is stored; initView later resets
        // it to 1 on resume.
        if (rootView != null) {
            requestData(requestType);
        }
    }

    /**
     * Maps request type to a presenter call: 2 loads all orders through loadOrderListPage, 3 to 6
     * call loadOrderList with 20, 30, 40 or 50 in that order, and 7 loads refunds. Any other type
     * sends nothing. Every call sends the current page and pageSize.
     */
    public void requestData(int type) {
        if (type == 2) {
            //全部订单
            ((MainPresenter) presenter).loadOrderListPage("mobile", pageSize, page);
        }
        else if (type == 3) {
            ((MainPresenter) presenter).loadOrderList("mobile", 20, pageSize, page);

        }
        else if (type == 4) {
            ((MainPresenter) presenter).loadOrderList("mobile", 30, pageSize, page);

        }
        else if (type == 5) {
            ((MainPresenter) presenter).loadOrderList("mobile", 40, pageSize, page);

        }
        else if (type == 6) {
            ((MainPresenter) presenter).loadOrderList("mobile", 50, pageSize, page);

        }
        else if (type == 7) {
            ((MainPresenter) presenter).loadRefunds("mobile", pageSize, page);
        }
    }

    /**
     * Receives every presenter answer and dispatches on its class. In each branch, code 0 is
     * success, 10001 asks the presenter to renew the token with the stored refresh token, and any
     * other code shows the server message as a toast.
     */
    @Override
    public void showResult(Object data) {
        if (data instanceof OrderListBeen) {
            orderListData = (OrderListBeen) data;
            if (orderListData.getCode() == 0) {

                orderRefresh.setRefreshing(false);
                /**重新刷新*/
                if (page == 1)
                    orderItems.clear();
                // Page 1 replaces the list and later pages append, so two full pages of 5 give 10
                // rows.
                orderItems.addAll(orderListData.getData().getData());

                // The second argument is true only when this page brought rows, so an empty page
                // tells the adapter that paging has ended.
                orderAdapter.setData(orderItems, !orderListData.getData().getData().isEmpty());
                if (data != null) {
                    // With no rows at all, the empty view shows only if page 1 was requested, and
                    // the adapter is given null and false.
                    if (orderItems.size() > 0) {
                        orderEmptyView.setVisibility(View.GONE);
                    }
                    else {
                        if (page == 1) {
                            orderEmptyView.setVisibility(View.VISIBLE);
                        }
                        else {
                            orderEmptyView.setVisibility(View.GONE);
                        }
                        orderAdapter.setData(null, false);
                    }
                }
                else {
                    if (page == 1) {
                        orderEmptyView.setVisibility(View.VISIBLE);
                    }
                    else {
                        orderEmptyView.setVisibility(View.GONE);
                    }
                    orderAdapter.setData(null, false);
                }
            }
            else if (orderListData.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            }
            else {
                ToastUtil.showToast(getActivity(), orderListData.getMsg());
            }
        }

        if (data instanceof RefundBeen) {
            refundListData = (RefundBeen) data;
            if (refundListData.getCode() == 0) {

                refundRefresh.setRefreshing(false);
                /**重新刷新*/
                if (page == 1 && (requestType == 7))
                    refundItems.clear();
                // Appends after any earlier pages, the same way as the order branch.
                refundItems.addAll(refundListData.getData().getRefunds());

                refundAdapter.setData(refundItems, !refundListData.getData().getRefunds().isEmpty());
                if (data != null) {
                    if (refundItems.size() > 0) {
                        refundEmptyView.setVisibility(View.GONE);
                    }
                    else {
                        if (page == 1) {
                            refundEmptyView.setVisibility(View.VISIBLE);
                        }
                        else {
                            refundEmptyView.setVisibility(View.GONE);
                        }
                        refundAdapter.setData(null, false);
                    }
                }
                else {
                    if (page == 1) {
                        refundEmptyView.setVisibility(View.VISIBLE);
                    }
                    else {
                        refundEmptyView.setVisibility(View.GONE);
                    }
                    refundAdapter.setData(null, false);
                }
            }
            else if (refundListData.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            }
            else {
                ToastUtil.showToast(getActivity(), refundListData.getMsg());
            }
        }
        else if (data instanceof BaseBean) {
            // A successful cancel sets status 12 on the remembered row and redraws. The size check
            // skips the update if the list has shrunk since the request, for example after a
            // refresh.
            if (((BaseBean) data).getCode() == 0) {
                ToastUtil.showToast(getActivity(), "取消成功");
                if (orderItems.size() > selectedPosition)
                    orderItems.get(selectedPosition).setTrade_status(12);
                orderAdapter.setData(orderItems, false);
            }
            else if (((BaseBean) data).getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            }
            else
                ToastUtil.showToast(getActivity(), ((BaseBean) data).getMsg());
        }
        else if (data instanceof NormalBean) {
            if (((NormalBean) data).getCode() == 0) {
                ToastUtil.showToast(getActivity(), "收货成功");
                // The confirmed row turns completed, as the cancel branch does for its row.
                if (orderItems.size() > selectedPosition)
                    orderItems.get(selectedPosition).setTrade_status(50);
                orderAdapter.setData(orderItems, false);
            }
            else if (((NormalBean) data).getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            }
            else
                ToastUtil.showToast(getActivity(), ((NormalBean) data).getMsg());
        }
        else if (data instanceof LoginBean) {
            LoginBean loginBean = (LoginBean) data;
            if (loginBean.getCode() == 0) {
                // Renewed tokens are written synchronously with commit under login_info and copied
                // into BaseService, so later requests use them.
                getActivity().getSharedPreferences("login_info", Context.MODE_PRIVATE).
                        edit().putString("token", loginBean.getData().getToken())
                        .putString("t_token", loginBean.getData().getRefresh_token())
                        .commit();
                BaseService.getInstance().loggedIn = true;
                BaseService.getInstance().token = loginBean.getData().getToken();
                BaseService.getInstance().refreshToken = loginBean.getData().getRefresh_token();
            }
            else if (loginBean.getCode() == 10001) {
                // The refresh token has run out too: the user logs in again.
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
        // Runs for every answer type, so the spinner also stops after error codes, action results
        // and token replies.
        if (requestType == 7) {
            refundRefresh.setRefreshing(false);
        }
        else {
            orderRefresh.setRefreshing(false);
        }
    }

    /**
     * Row of the last cancel or confirm request; 0 until one is made.
     */
    private int selectedPosition;

    @Override
    public void showError(String err) {
        // Only shows the message as a toast; the spinner and page are left as they are.
        ToastUtil.showToast(getActivity(), err);
    }

    /**
     * The presenter is bound to this fragment as its MainView, so its answers come back to
     * showResult and showError.
     */
    protected MainPresenter newPresenter() {
        return new MainPresenter(this);
    }
}
