/*
 * Renders product cards in a RecyclerView and forwards taps to an optional listener. Each card
 * shows the name, the price with a ¥ prefix, an optional image and an optional original price.
 * Binding also sizes each card so that two cards with their margins fill the screen width. Images
 * are loaded with Glide using the adapter's context. The click handler is attached only if
 * setOnItemClickListener was called before the row is bound.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.util.misc.NoDoubleClickListener;
import com.evnerel.shoppingmall.model.dao.BestBeen;

import java.util.List;

public class BestAdapter extends RecyclerView.Adapter {
    private onItemClickLitener itemClickListener;
    protected Context context = null;
    private List<BestBeen.DataBean.ProductsBean> productList;

    public BestAdapter(Context context, List<BestBeen.DataBean.ProductsBean> productList){
        this.productList = productList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @NonNull
    public ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commodity, parent, false);
        return new ViewHolder(mView);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        holder.titleText .setText(productList.get(position).getName());
        // The price is shown as given after a "¥" sign, so a price of 12.5 shows as "¥12.5".
        holder.priceText.setText("¥" + productList.get(position).getPrice());
        // Glide is asked to load only when the image URL is non-empty; otherwise the card's image is cleared.
        if (!(TextUtils.isEmpty(productList.get(position).getImage()))){
            Glide.with(context).load(productList.get(position).getImage()).into(holder.collectIcon);
        } else {
            // Clearing stops any load still pending for this recycled view and removes the
            // previous product's picture.
            Glide.clear(holder.collectIcon);
        }
        // The original price text is set only when the value is non-empty; otherwise it is emptied.
        if (!TextUtils.isEmpty(productList.get(position).getOrigin_price())){
            holder.originalPriceText .setText(productList.get(position).getOrigin_price());
        } else {
            // Emptied explicitly because a recycled holder would otherwise keep the previous
            // product's original price.
            holder.originalPriceText .setText("");
        }


        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        // The width is half the display width in pixels minus 10, and the 5-pixel left and right
        // margins add those 10 back. On a 1080-pixel screen each card is 530 wide and takes 540
        // with margins, exactly half. New params are built on every bind.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width/2 - 10, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = 7;
        params.rightMargin = 5;
        params.leftMargin = 5;
        params.topMargin = 5;
        holder.shopLayout.setLayoutParams(params);

        if (itemClickListener != null){
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // getLayoutPosition is read when the row is tapped, so the listener gets the
                    // row's current position.
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(onItemClickLitener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * These views are found in field initializers, which run after super(view) has set itemView,
     * so each lookup searches the inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText = (TextView)itemView.findViewById(R.id.item_tv_title);
        TextView priceText = (TextView) itemView.findViewById(R.id.item_tv_price);
        CheckBox checkBox;
        ImageView collectIcon = (ImageView) itemView.findViewById(R.id.item_iv_collect);
        RelativeLayout shopLayout = (RelativeLayout)itemView.findViewById(R.id.rl_shop);
        TextView originalPriceText = (TextView)itemView.findViewById(R.id.item_hua_price);

        ViewHolder(View view){
            super(view);
        }
    }

    public interface onItemClickLitener{
        void onItemClick(View view, int position);
    }
}
