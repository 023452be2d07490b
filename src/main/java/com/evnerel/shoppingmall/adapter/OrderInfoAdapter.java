/*
 * Lists the products of a single order, one row per entry in orderData's detail list. Each row
 * shows the image, name, price, quantity and postage, plus one action button. The button's label
 * and visibility depend on the trade status of the whole order, so all rows share the same button
 * state. Pressing the button reports the row position to the listener set through
 * setOnItemClickListener.
 */
package com.evnerel.shoppingmall.adapter;

import android.content.Context;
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
import com.evnerel.shoppingmall.model.dao.OrderInfoBeen;

public class OrderInfoAdapter extends RecyclerView.Adapter{
    private Context context;
    private OnItemClickLitener itemClickListener;
    OrderInfoBeen.DataBean orderData;
    /**
     * The order is kept by reference. getItemCount and bindItem call getDetails() on every use, so
     * the detail list must stay non-null while the adapter is attached.
     */
    public OrderInfoAdapter(Context context, OrderInfoBeen.DataBean orderData) {
        this.orderData=orderData;
        this.context=context;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_orderinfo_list,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ViewHolder infoHolder=(ViewHolder)holder;
        bindItem(infoHolder,i);
    }
    public void bindItem(@NonNull ViewHolder holder, final int position) {
        if (!TextUtils.isEmpty(orderData.getDetails().get(position).getImage())){
            Glide.with(context).load(orderData.getDetails().get(position).getImage()).into(holder.icon);
        } else {
            Glide.clear(holder.icon);
        }
        holder.title.setText(orderData.getDetails().get(position).getName());
        holder.price.setText("¥"+orderData.getDetails().get(position).getPrice());
        holder.count.setText("x"+orderData.getDetails().get(position).getQuantity());
        holder.postFee.setText("¥"+orderData.getDetails().get(position).getPost_free());
        // Status 30, 40 or 50 gives the after-sales label ("申请售后"), and 10, 11 or 12 gives the
        // buy-again label ("再次购买"). Any other value hides the button. INVISIBLE keeps the button's
        // space, so the row layout does not shift.
        if (orderData.getTrade_status()==30||orderData.getTrade_status()==40||orderData.getTrade_status()==50){
            holder.payButton.setVisibility(View.VISIBLE);
            holder.payButton.setText("申请售后");
        } else if(orderData.getTrade_status()==10||orderData.getTrade_status()==11||orderData.getTrade_status()==12){
            holder.payButton.setVisibility(View.VISIBLE);
            holder.payButton.setText("再次购买");
        }else {
            holder.payButton.setVisibility(View.INVISIBLE);
        }
        // This click handler is attached on every bind, whether or not a listener exists, and it
        // calls itemClickListener directly. setOnItemClickListener must therefore be called before
        // the button can be pressed. The position passed is the one captured when the row was
        // bound.
        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickLitener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        // Row count follows the order's detail list, one row per product line.
        return orderData.getDetails().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView price;
        TextView count;
        TextView postFee;
        LinearLayout infoLayout;
        TextView payButton;
        public ViewHolder(View itemView) {
            super(itemView);
            this.icon=itemView.findViewById(R.id.shoop_icon);
            this.title=itemView.findViewById(R.id.shoop_title);
            this.price=itemView.findViewById(R.id.tv_title);
            this.count=itemView.findViewById(R.id.tv_goods_number);
            this.postFee=itemView.findViewById(R.id.shoop_pice);
            this.infoLayout=itemView.findViewById(R.id.ll_order_info);
            this.payButton=itemView.findViewById(R.id.rl_pay);
        }
    }
}
