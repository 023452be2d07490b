/*
 * Shows refund records in a RecyclerView, followed by one footer row that reports the load-more
 * state. Positions 0 to size-1 map directly to entries in refunds, and the last position is the
 * footer, so getItemCount and getItemViewType must agree on that extra slot. setData replaces the
 * list and canLoadMore and redraws. The footer binding reads canLoadMore and, through a delayed
 * main-thread task, sets the noMoreData flag that isNoMoreData returns. Row taps go to the
 * OnItemClickLitener given to setOnItemClickListener.
 */
package com.evnerel.shoppingmall.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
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
import com.evnerel.shoppingmall.model.dao.RefundBeen;

import java.util.ArrayList;
import java.util.List;

public class RefundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickLitener onItemClickListener;
    private int typeItem = 0;
    private int typeFoot = 1;

    //是否能加载更多
    private boolean canLoadMore = true;
    /**
     * Set true only by the footer's delayed task after "no more data" has shown for 500 ms. Set
     * back to false whenever the footer binds while canLoadMore is true.
     */
    private boolean noMoreData = false;

    List<RefundBeen.DataBean.RefundsBean> refunds;
    private Context context;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == typeItem) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.refund_order, parent, false));
        } else {
            return new FootHolder(LayoutInflater.from(context).inflate(R.layout.footview, null));
        }
    }

    public RefundAdapter(Context context, boolean canLoadMore, List<RefundBeen.DataBean.RefundsBean> refunds) {
        this.context = context;
        this.refunds = refunds;
        this.canLoadMore = canLoadMore;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer, so 3 refunds give 4 positions. A null list gives 0
        // positions, with no footer either.
        return refunds != null ? refunds.size() + 1 : 0;
    }

    /**
     * Counts refund rows without the footer: 3 refunds give 3 here but 4 from getItemCount.
     */
    public int getRefundCount() {
        return refunds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer whatever the list holds, so with an empty list, position
        // 0 is the footer.
        if (position == getItemCount() - 1) {
            return typeFoot;
        } else {
            return typeItem;
        }
    }

    public void setOnItemClickListener(OnItemClickLitener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.tvOrderTime.setText(refunds.get(position).getCreated_at());
            // An empty image URL issues no load, and the view's drawable is cleared.
            if (!TextUtils.isEmpty(refunds.get(position).getImage())) {
                Glide.with(context).load(refunds.get(position).getImage()).into(myHolder.imgIcon);
            } else {
                Glide.clear(myHolder.imgIcon);
            }

            myHolder.tvShopTitle.setText(refunds.get(position).getName());
            // Refund rows reuse the order row layout. These order-only views are made INVISIBLE,
            // so they keep their space, and the pay button's label becomes "view details".
            myHolder.tvTitle.setVisibility(View.INVISIBLE);
            myHolder.tvGoodsNumber.setVisibility(View.INVISIBLE);
            myHolder.tvPrice.setVisibility(View.INVISIBLE);
            myHolder.btnDrawback.setVisibility(View.INVISIBLE);
            myHolder.tvYunOrder.setVisibility(View.INVISIBLE);
            myHolder.btnPay.setText("查看详情");
            myHolder.tvStateType.setVisibility(View.INVISIBLE);
            // Click handlers are attached only if a listener was set before this bind. A listener
            // set later takes effect once the rows rebind.
            if (onItemClickListener != null) {
                myHolder.llOrderInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time instead of capturing the bound
                        // position, so the index matches the row's current place in the layout.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
                myHolder.btnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        // The button's current label is passed as the state argument, so every
                        // refund row sends "查看详情".
                        onItemClickListener.onItemButtonClick(holder.itemView, pos, ((MyViewHolder) holder).btnPay.getText().toString());
                    }
                });
            }
        } else {
            final FootHolder footHolder = (FootHolder) holder;
            // Made visible on every footer bind, which undoes a GONE left by the delayed task.
            footHolder.tvTips.setVisibility(View.VISIBLE);
            if (canLoadMore) {
                noMoreData = false;
                // With an empty list the text is not set, so the footer keeps the text from its
                // layout or from an earlier bind.
                if (refunds.size() > 0) {
                    footHolder.tvTips.setText("上拉加载更多...");
                }
            } else {
                if (refunds.size() > 0) {
                    footHolder.tvTips.setText("没有更多数据了");
                    // After 500 ms on the main looper, the footer text is hidden, noMoreData
                    // becomes true and canLoadMore is reset to true. The next footer bind then
                    // shows the load-more text again, unless setData passes false again.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((FootHolder) holder).tvTips.setVisibility(View.GONE);
                            noMoreData = true;
                            canLoadMore = true;
                        }
                    }, 500);
                }
            }
        }
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    private Handler handler = new Handler(Looper.getMainLooper());

    public void clearData() {
        // Swaps in an empty list without notifying the RecyclerView, so the screen changes only
        // after a later notify, such as the one in setData.
        refunds = new ArrayList<>();
    }

    public void setData(List<RefundBeen.DataBean.RefundsBean> refunds, boolean canLoadMore) {
        this.refunds = refunds;
        this.canLoadMore = canLoadMore;

        // Redraws every row, including the footer, which is where the new canLoadMore is read.
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderTime, tvStateType, tvShopTitle, tvTitle, tvGoodsNumber, tvPrice, btnDrawback, btnPay, tvYunOrder;
        ImageView imgIcon;
        LinearLayout llOrderInfo;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvOrderTime = itemView.findViewById(R.id.tv_order_time);
            tvStateType = itemView.findViewById(R.id.tv_ss_state_type);
            imgIcon = itemView.findViewById(R.id.shoop_icon);
            tvShopTitle = itemView.findViewById(R.id.shoop_title);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvGoodsNumber = itemView.findViewById(R.id.tv_goods_number);
            tvPrice = itemView.findViewById(R.id.shoop_pice);
            btnDrawback = itemView.findViewById(R.id.btn_drawback);
            btnPay = itemView.findViewById(R.id.rl_pay);
            llOrderInfo = itemView.findViewById(R.id.ll_order_info);
            tvYunOrder = itemView.findViewById(R.id.yun_order);
        }
    }

    class FootHolder extends RecyclerView.ViewHolder {
        private TextView tvTips;

        public FootHolder(View itemView) {
            super(itemView);
            tvTips = itemView.findViewById(R.id.tips);

        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemButtonClick(View view, int position, String state);
    }
}
