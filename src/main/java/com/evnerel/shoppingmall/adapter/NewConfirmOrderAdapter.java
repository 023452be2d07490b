/*
 * Shows the line items of an order being confirmed. Each row has the product image, name, property
 * string, price with a ¥ prefix and quantity with an x prefix. onBindViewHolder casts the holder
 * and passes it to bindItem, which attaches no click handlers, so the rows are display-only.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.model.dao.BeforeOrderBeen;

import java.util.List;

public class NewConfirmOrderAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<BeforeOrderBeen.DataBean.DetailsBean> details;
    private AddressAdapter.onItemClickLitener itemClickListener;

    /**
     * The detail list is kept by reference, not copied. It must be non-null, since getItemCount
     * reads its size directly.
     */
    public NewConfirmOrderAdapter(Context context, List<BeforeOrderBeen.DataBean.DetailsBean> details) {
        this.context = context;
        this.details = details;

    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_message, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        bindItem(holder, i);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        // A null or empty image string skips loading and clears the icon.
        if (!TextUtils.isEmpty(details.get(position).getImage())){
            Glide.with(context).load(details.get(position).getImage()).into(holder.icon);
        } else {
            // Clearing the view stops a recycled row from keeping the image of an earlier line
            // item.
            Glide.clear(holder.icon);
        }
        holder.title.setText(details.get(position).getName());
        holder.sizeText.setText(details.get(position).getProperties_str());
        // The price is shown as returned and is not multiplied by quantity. A price of 25 with
        // quantity 2 shows as "¥25" and "x2".
        holder.money.setText("¥"+ details.get(position).getProduct_price());
        holder.number.setText("x"+ details.get(position).getQuantity());
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView sizeText;
        private TextView money;
        private TextView number;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.order_message_icon);
            title = (TextView) itemView.findViewById(R.id.order_message_title);
            sizeText = (TextView) itemView.findViewById(R.id.order_message_chicun);
            money = (TextView) itemView.findViewById(R.id.order_message_money);
            number = (TextView) itemView.findViewById(R.id.order_message_number);
        }
    }
}
