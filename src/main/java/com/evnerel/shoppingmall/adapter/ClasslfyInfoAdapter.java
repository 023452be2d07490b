/*
 * Renders the products of a chosen category as cards and reports taps to an optional listener.
 * Each card shows the name, price, an optional image and an optional original price. It inflates
 * the same item_commodity layout as BestAdapter but shows the price without any prefix. Each bind
 * also sets the card to just under half the screen width, so two cards plus their margins span the
 * display. The listener must be registered before rows are bound, because bindItem attaches the
 * tap handler only when one exists.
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
import com.evnerel.shoppingmall.model.dao.ClassifyInfoBeen;

import java.util.List;

public class ClasslfyInfoAdapter extends RecyclerView.Adapter {
    private onItemClickLitener itemClickListener;
    Context context;
    private List<ClassifyInfoBeen.DataBean.ProductsBean> productList;

    public ClasslfyInfoAdapter(Context context, List<ClassifyInfoBeen.DataBean.ProductsBean> productList){
        this.context = context;
        this.productList = productList;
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
        // The price text is shown exactly as the model returns it, with no currency sign added.
        holder.priceText.setText(productList.get(position).getPrice());
        // Glide is asked to load only when the image URL is neither null nor empty; otherwise the
        // card's image is cleared.
        if (productList.get(position).getImage() != null && !productList.get(position).getImage().isEmpty()){
            Glide.with(context).load(productList.get(position).getImage()).into(holder.collectIcon);
        } else {
            // Clearing cancels any load still running for the recycled view and drops the old
            // picture, so a product without an image shows none.
            Glide.clear(holder.collectIcon);
        }
        // The original price text is set only when the value is non-empty; otherwise it is emptied.
        if (!TextUtils.isEmpty(productList.get(position).getOrigin_price())){
            holder.originalPriceText .setText(productList.get(position).getOrigin_price());
        } else {
            // Set to empty so a recycled card does not keep another product's original price.
            holder.originalPriceText .setText("");
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        // The width is half the display width in pixels minus 10, balanced by the 5-pixel side
        // margins. A 720-pixel screen gives a 350-pixel card that occupies 360 with margins, which
        // is half the screen.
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
                    // Reports the row's position as of the tap, via getLayoutPosition.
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
     * Field initializers run after super(view) has stored itemView, so each lookup finds the child
     * in this row's inflated layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText = (TextView)itemView.findViewById(R.id.item_tv_title);
        TextView priceText = (TextView) itemView.findViewById(R.id.item_tv_price);
        ImageView collectIcon = (ImageView) itemView.findViewById(R.id.item_iv_collect);
        RelativeLayout shopLayout = (RelativeLayout) itemView.findViewById(R.id.rl_shop);
        TextView originalPriceText = (TextView)itemView.findViewById(R.id.item_hua_price);

        ViewHolder(View view){
            super(view);
        }
    }

    public interface onItemClickLitener{
        void onItemClick(View view, int position);
    }
}
