/*
 * Lists hot products as cards, each with a name, a price with a ¥ prefix, an original price and a
 * Glide-loaded image. onBindViewHolder casts the holder and hands it to bindItem. bindItem also
 * sizes each card to half the screen width and attaches the click handler when one is set. Each
 * text and image view is written on every bind, including the empty cases, so a recycled card
 * carries nothing over from the product it showed before.
 */
package com.evnerel.shoppingmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.util.misc.NoDoubleClickListener;
import com.evnerel.shoppingmall.model.dao.HotBeen;

import java.util.List;

public class HotAdapter extends RecyclerView.Adapter {

    protected Context context = null;
    private List<HotBeen.DataBean.ProductsBean> dataList;
    private onItemClickLitener itemClickListener;

    public HotAdapter(Context context, List<HotBeen.DataBean.ProductsBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_commodity, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        bindItem(holder, i);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        holder.title.setText(dataList.get(position).getName());
        // The price is joined to "¥" as it is, with no formatting. A null price would show as
        // "¥null".
        holder.price.setText("¥" + dataList.get(position).getPrice());
        // A null or empty image string clears the view instead of loading. This keeps a recycled
        // card from showing the previous product's picture.
        if (!TextUtils.isEmpty(dataList.get(position).getImage())) {
            Glide.with(this.context).load(dataList.get(position).getImage()).into(holder.collectIcon);
        } else {
            Glide.clear(holder.collectIcon);
        }
        // The original price is written only when it is non-empty. Otherwise the view is emptied,
        // so a recycled row does not keep another product's price.
        if (!TextUtils.isEmpty(dataList.get(position).getOrigin_price())){
            holder.originPrice.setText(dataList.get(position).getOrigin_price());
        } else {
            holder.originPrice.setText("");
        }
        //每项宽度为屏幕宽度的一半
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // On a 1080 px screen: 1080 / 2 - 10 = 530, plus the 5 + 5 side margins gives 540, so two
        // cards fill one 1080 px row.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width / 2 - 10, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = 7;
        lp.rightMargin = 5;
        lp.leftMargin = 5;
        lp.topMargin = 5;
        holder.container.setLayoutParams(lp);
        // The handler is attached only if a listener was set before this row was bound. Rows bound
        // earlier get none until they are bound again.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // The layout position is read at click time, so it stays correct after rows
                    // move.
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(onItemClickLitener listener) {
        itemClickListener = listener;
    }

    /**
     * Receives the clicked card's root view and its current layout position.
     */
    public interface onItemClickLitener {
        void onItemClick(View itemView, int layoutPosition);
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, price;//商品名称
        ImageView collectIcon;
        RelativeLayout container;
        TextView originPrice;//原价

        ViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.item_tv_title);
            this.price = itemView.findViewById(R.id.item_tv_price);
            this.collectIcon = itemView.findViewById(R.id.item_iv_collect);
            this.container = itemView.findViewById(R.id.rl_shop);
            this.originPrice=itemView.findViewById(R.id.item_hua_price);
        }
    }
}
