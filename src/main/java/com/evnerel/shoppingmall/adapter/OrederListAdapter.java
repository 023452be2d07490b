/*
 * Shows a paged list of orders with one footer row after the last order. Each order row holds a
 * nested RecyclerView, driven by ivAdapter, that lists the order's products. The order's trade
 * status sets the status text and the labels of two action buttons. Button taps send the row
 * position and the button's current label to OnItemClickListener, so the caller picks the action
 * by label. The footer shows a load-more or no-more tip, driven by canLoadMore. canLoadMore is set
 * through the constructor or setData, and noMoreData is read through isNoMoreData. A product tap
 * inside an order opens OrderDetailsActivity for that order.
 */
package com.evnerel.shoppingmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.model.dao.OrderListBeen;
import com.evnerel.shoppingmall.ui.activity.OrderDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class OrederListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type 0 is an order row and 1 is the footer. getItemViewType gives the footer type only
     * to the last position.
     */
    private int TYPE_ITEM = 0;
    private int TYPE_FOOT = 1;

    private boolean canLoadMore = true;//是否可以加载更多（提供外部修改）
    private boolean noMoreData = false;//是否加载完毕（提供外部访问）
    /**
     * The handler is bound to the main looper, so the delayed footer task runs on the UI thread
     * and may touch views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    List<OrderListBeen.DataBeanX.DataBean> dataList;
    private OnItemClickLitener itemClickListener;

    /**
     * canLoadMore sets which tip the footer shows first. The list is kept by reference.
     */
    public OrederListAdapter(Context context, boolean canLoadMore, List<OrderListBeen.DataBeanX.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.canLoadMore = canLoadMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int itemType) {
        //创建View
        if (itemType == TYPE_ITEM) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order, viewGroup, false));
            return holder;
        } else {
            FootHolder holder = new FootHolder(LayoutInflater.from(context).inflate(R.layout.footview, null));
            return holder;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer. With 3 orders this returns 4, and position 3 is the
        // footer. A null list returns 0, so nothing is bound at all. An empty list returns 1,
        // which is the footer alone.
        return dataList != null ? dataList.size() + 1 : 0;
    }

    /**
     * Counts orders only, without the footer. Unlike getItemCount, it does not check for a null
     * list.
     */
    public int getDataCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {//如果是最后一个则为脚部局部刷新类型
            return TYPE_FOOT;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * The listener is read when rows bind, so rows bound before this call get no button handlers
     * until they are bound again.
     */
    public void setOnItemClickListener(final OnItemClickLitener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.paymentPrice.setText(dataList.get(i).getAmount());
            // Each bind gives the nested list a new layout manager and a new ivAdapter built from
            // this order's details. A recycled row therefore never shows another order's products.
            myHolder.detailList.setLayoutManager(new LinearLayoutManager(context));
            detailAdapter = new ivAdapter(context, dataList.get(i).getDetails());
            myHolder.detailList.setAdapter(detailAdapter);
            // Tapping any product in the nested list opens the details of the whole order. The
            // "trade_id" extra comes from the order at i, and the product position passed in is
            // not used.
            detailAdapter.setOnPayClickListener(new ivAdapter.OnRlpayClickLitener() {
                @Override
                public void onPayClick(int position) {
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    intent.putExtra("trade_id", dataList.get(i).getId());
                    context.startActivity(intent);
                }
            });
            myHolder.orderTime.setText(dataList.get(i).getCreated_at());
            // Status sets the text and buttons. 20 (pending payment) shows both buttons, labelled
            // cancel and pay now. 30 shows only the right button, for after-sales. 40 shows both,
            // labelled track shipment and confirm receipt. 50 (completed) shows both, labelled
            // track shipment and after-sales. 10, 11 and 12 show cancelled with only the right
            // button, labelled buy again.
            if (dataList.get(i).getTrade_status() == 20) {
                myHolder.leftButton.setVisibility(View.VISIBLE);
                myHolder.rightButton.setVisibility(View.VISIBLE);
                myHolder.statusText.setText("待付款");
                myHolder.leftButton.setText("取消订单");
                myHolder.rightButton.setText("立即付款");
            } else if (dataList.get(i).getTrade_status() == 30) {
                myHolder.rightButton.setVisibility(View.VISIBLE);
                myHolder.statusText.setText("待发货");
                myHolder.leftButton.setVisibility(View.GONE);
                myHolder.rightButton.setText("申请售后");
            } else if (dataList.get(i).getTrade_status() == 40) {
                myHolder.leftButton.setVisibility(View.VISIBLE);
                myHolder.rightButton.setVisibility(View.VISIBLE);
                myHolder.statusText.setText("待收货");
                myHolder.leftButton.setText("查看物流");
                myHolder.rightButton.setText("确认收货");
            } else if (dataList.get(i).getTrade_status() == 50) {
                myHolder.leftButton.setVisibility(View.VISIBLE);
                myHolder.rightButton.setVisibility(View.VISIBLE);
                myHolder.statusText.setText("交易成功");
                myHolder.leftButton.setText("查看物流");
                myHolder.rightButton.setText("申请售后");
            } else if (dataList.get(i).getTrade_status() == 12) {
                myHolder.statusText.setText("已取消");
                myHolder.leftButton.setVisibility(View.GONE);
                myHolder.rightButton.setVisibility(View.VISIBLE);
                myHolder.rightButton.setText("再次购买");
            } else if (dataList.get(i).getTrade_status() == 10) {
                myHolder.statusText.setText("已取消");
                myHolder.leftButton.setVisibility(View.GONE);
                myHolder.rightButton.setVisibility(View.VISIBLE);
                myHolder.rightButton.setText("再次购买");
            } else if (dataList.get(i).getTrade_status() == 11) {
                myHolder.statusText.setText("已取消");
                myHolder.leftButton.setVisibility(View.GONE);
                myHolder.rightButton.setVisibility(View.VISIBLE);
                myHolder.rightButton.setText("再次购买");
            }
            // Both buttons report their current label, because the same two views carry different
            // actions for each status. The position is read at click time through
            // getLayoutPosition, not captured at bind.
            if (itemClickListener != null) {
                myHolder.leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        itemClickListener.onLeftButtonClick(holder.itemView, pos, ((MyViewHolder) holder).leftButton.getText().toString());
                    }
                });
                myHolder.rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        itemClickListener.onRightButtonClick(holder.itemView, pos, ((MyViewHolder) holder).rightButton.getText().toString());
                    }
                });

            }
        } else {
            final FootHolder footHolder = (FootHolder) holder;
            // The tip is made visible again on every footer bind, because the delayed task below
            // may have hidden it after an earlier bind.
            footHolder.tipsText.setVisibility(View.VISIBLE);
            // When more data can load, noMoreData is reset to false. Tip text is set only when at
            // least one order exists. With an empty list, the footer shows whatever text the
            // layout or an earlier bind left.
            if (canLoadMore) {
                noMoreData = false;
                if (dataList.size() > 0) {
                    footHolder.tipsText.setText("上拉加载更多...");
                }
            } else {
                if (dataList.size() > 0) {
                    footHolder.tipsText.setText("没有更多数据了");
                    // After 500 ms the tip is hidden, noMoreData turns true and canLoadMore is set
                    // back to true. isNoMoreData reports true only once this delay has passed. The
                    // next footer bind shows the load-more tip again, unless setData passes false
                    // once more.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            footHolder.tipsText.setVisibility(View.GONE);
                            noMoreData = true;
                            canLoadMore = true;
                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * Replaced on every order-row bind, so it holds only the nested adapter created most recently.
     */
    ivAdapter detailAdapter;


    /**
     * Becomes true only after the delayed footer task runs, following a footer bind with
     * canLoadMore false. Any footer bind with canLoadMore true sets it back to false.
     */
    public boolean isNoMoreData() {
        return noMoreData;
    }

    /**
     * Swaps in a new empty list without notifying the adapter. The rows on screen change only
     * after the next notify call or setData.
     */
    public void clearData() {
        dataList = new ArrayList<OrderListBeen.DataBeanX.DataBean>();
    }

    /**
     * Replaces the list and the flag together, then rebinds every row. Passing false makes the
     * next footer bind show the no-more tip and start the 500 ms hide.
     */
    public void setData(List<OrderListBeen.DataBeanX.DataBean> dataList, boolean canLoadMore) {
        this.dataList = dataList;
        this.canLoadMore = canLoadMore;
        notifyDataSetChanged();
    }

    /**
     * Each callback gets the order row's view, its layout position at click time and the tapped
     * button's label text.
     */
    public interface OnItemClickLitener {
        void onLeftButtonClick(View view, int position, String text);

        void onRightButtonClick(View view, int position, String text);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView orderTime;
        RecyclerView detailList;
        TextView statusText;
        TextView leftButton;
        TextView rightButton;
        TextView paymentPrice;

        public MyViewHolder(View v) {
            super(v);
            this.orderTime = v.findViewById(R.id.tv_order_time);
            this.detailList = v.findViewById(R.id.recy_orderpager);
            this.statusText = v.findViewById(R.id.tv_ss_state_type);
            this.leftButton = v.findViewById(R.id.btn_drawback);
            this.rightButton = v.findViewById(R.id.rl_pay);
            // itemView is the same view v that was passed to super, so this matches the other
            // lookups.
            this.paymentPrice = itemView.findViewById(R.id.payment_price);
        }
    }

    class FootHolder extends RecyclerView.ViewHolder {
        private TextView tipsText;

        public FootHolder(View itemView) {
            super(itemView);
            this.tipsText = (TextView) itemView.findViewById(R.id.tips);
        }
    }

    /**
     * Lists one order's products inside an order row, showing image, name, price, quantity and
     * postage for each. A tap on a product's info area goes to the pay listener with that
     * product's position at bind time.
     */
    public static class ivAdapter extends RecyclerView.Adapter {
        private Context context;
        List<OrderListBeen.DataBeanX.DataBean.DetailsBean> details;
        private OnRlpayClickLitener payClickListener;

        public ivAdapter(Context context, List<OrderListBeen.DataBeanX.DataBean.DetailsBean> details) {
            this.details = details;
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_orderpage, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            ViewHolder hold = (ViewHolder) holder;
            bindItem(hold, i);
        }

        public void bindItem(@NonNull ViewHolder holder, final int position) {
            if (!TextUtils.isEmpty(details.get(position).getImage())) {
                Glide.with(context).load(details.get(position).getImage()).into(holder.icon);
            } else {
                Glide.clear(holder.icon);
            }
            holder.title.setText(details.get(position).getName());
            // Price and postage get a "¥" prefix and quantity an "x" prefix. They are joined as
            // returned, with no number formatting.
            holder.price.setText("¥" + details.get(position).getPrice());
            holder.count.setText("x" + details.get(position).getQuantity());
            holder.postFee.setText("¥" + details.get(position).getPost_free());
            // The handler is attached only if a listener is set when the row binds. The outer
            // adapter sets it right after setAdapter, before the nested list lays out its rows.
            if (payClickListener != null) {
                holder.infoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payClickListener.onPayClick(position);
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            return details.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView icon;
            TextView title;
            TextView price;
            TextView count;
            TextView postFee;
            LinearLayout infoLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                this.icon = itemView.findViewById(R.id.shoop_icon);
                this.title = itemView.findViewById(R.id.shoop_title);
                this.price = itemView.findViewById(R.id.tv_title);
                this.count = itemView.findViewById(R.id.tv_goods_number);
                this.postFee = itemView.findViewById(R.id.shoop_pice);
                this.infoLayout = itemView.findViewById(R.id.ll_order_info);
            }
        }

        public void setOnPayClickListener(OnRlpayClickLitener listener) {
            payClickListener = listener;
        }

        /**
         * Receives the position within the order's detail list that the tapped row had when it was
         * bound.
         */
        public interface OnRlpayClickLitener {
            void onPayClick(int position);
        }
    }
}
