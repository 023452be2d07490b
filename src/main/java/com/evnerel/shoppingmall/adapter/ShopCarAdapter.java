/*
 * Shows shopping cart lines in a RecyclerView, each row a SlidingView whose content area is sized
 * to the screen width. The adapter registers itself as every row's sliding listener and keeps the
 * last opened row in openedView. Moving a different row closes that one, and tapping any row's
 * content while it is set only closes it. Checkbox and quantity changes update or read the
 * DataBean at the bound position and report line totals, price times quantity, through
 * ShopCarListener. Taps on content, delete, collect and sku go to IonSlidingViewClickListener.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.model.dao.ShopCarBeen;
import com.evnerel.shoppingmall.utils.SlidingView;

import java.util.List;

import me.himanshusoni.quantityview.QuantityView;

public class ShopCarAdapter extends RecyclerView.Adapter implements SlidingView.IonSlidingListener {

    public ShopCarListener shopCarListener;
    private Context context;
    private List<ShopCarBeen.DataBean> dataList;
    /**
     * Row last reported through onMenuOpened, or null after closeOpenedView has run.
     */
    private SlidingView openedView;
    private boolean[] checkedStates;
    private IonSlidingViewClickListener itemClickListener;

    public ShopCarAdapter(Context context, List<ShopCarBeen.DataBean> data) {
        this.context = context;
        this.dataList = data;
    }

    public void setShopCarListener(ShopCarListener shopCarListener) {
        this.shopCarListener = shopCarListener;
    }

    public boolean[] getCheckedStates() {
        return checkedStates;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleHolder simpleHolder = (SimpleHolder) holder;
        bindViewHolder(simpleHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void bindViewHolder(final SimpleHolder holder, final int position) {
        // The listeners below capture this position. removeItem redraws every row, so they are
        // rebound with the new positions after a removal.
        holder.itemView.setTag(position);

        // The checkbox shows the bean's checkFlag, and a click writes the new state back before
        // reporting, so a recycled row shows its own line's state.
        holder.checkBox.setChecked(dataList.get(position).isCheckFlag());

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean check = holder.checkBox.isChecked();
                dataList.get(position).setCheckFlag(check);
                if (shopCarListener != null) {
                    // Reports the line total, for example price "12.50" with quantity 2 gives
                    // 25.0. A price string that is not a number makes Double.parseDouble throw.
                    shopCarListener.onCheckChanged(check, Double.parseDouble(dataList.get(position).getPrice()) * dataList.get(position).getQuantity());
                }
            }
        });
        // Sets the content area's width to the default display width in pixels.
        holder.collectionLayout.getLayoutParams().width = getScreenWidth(context);
        holder.tvName.setText(dataList.get(position).getName());
        holder.tvMoney.setText("¥ " + dataList.get(position).getPrice());

        holder.quantityView.setQuantity(dataList.get(position).getQuantity());//设置显示选择的商品件数
        // The quantity cannot go below 1.
        holder.quantityView.setMinQuantity(1);//1-*
        holder.quantityView.setQuantityDialog(false);
        holder.quantityView.setLabelPositiveButton("修改");
        holder.quantityView.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onLimitReached() {

            }

            @Override
            public void onQuantityChanged(int quantity, boolean programmatically, String oldQuantity) {
                // Only user changes (programmatically false) reach the listener. The first argument
                // is the view's current quantity, and the price is the callback quantity times the
                // unit price, for example 3 × "9.90" = 29.7.
                if ((!programmatically) & (shopCarListener != null)) {
                    // price uses the callback quantity, for example 4 × "2.50" = 10.0, while the
                    // first argument is read back from the view.
                    shopCarListener.onQuantityChanged(holder.quantityView.getQuantity(), position, dataList.get(position).isCheckFlag(), quantity * Double.parseDouble(dataList.get(position).getPrice()), quantity);
                }
            }
        });

        // The sku row is shown and clickable only when the line has a non-empty properties string.
        // Otherwise it is hidden, so a recycled row does not keep another line's sku.
        if (!TextUtils.isEmpty(dataList.get(position).getProperties_str())) {
            holder.linSku.setVisibility(View.VISIBLE);
            holder.tvSku.setText(dataList.get(position).getProperties_str());
            holder.linSku.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This and the other row handlers call itemClickListener without a null check,
                    // so setSlidingViewClickListener has to run before the user can tap.
                    itemClickListener.onSkuClick(view, position);
                }
            });
        } else if (TextUtils.isEmpty(dataList.get(position).getProperties_str())) {
            holder.linSku.setVisibility(View.GONE);
        }
        // An empty image URL clears the view, so a recycled row does not keep another line's
        // picture.
        if (!TextUtils.isEmpty(dataList.get(position).getImage())) {
            Glide.with(context).load(dataList.get(position).getImage()).into(holder.imgPic);
        } else {
            Glide.clear(holder.imgPic);
        }
        holder.collectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a row is open, a content tap only closes it and is not reported as a
                // content click.
                if (hasOpenedView()) {
                    closeOpenedView();
                } else {
                    itemClickListener.onContentClick(v, position);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onDeleteClick(v, position);
            }
        });
        holder.tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onCollectClick(v, position);
            }
        });
    }

    @NonNull
    public SimpleHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_carshop, parent, false);
        return new SimpleHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void onPositionChanged(int position) {

    }

    public void removeItem(int position) {

        dataList.remove(position);
        // Redraws everything, so every remaining row rebinds and its listeners capture the shifted
        // positions.
        notifyDataSetChanged();
    }


    public interface IonSlidingViewClickListener {
        void onContentClick(View view, int position);

        void onDeleteClick(View view, int position);

        void onCollectClick(View view, int position);

        void onSkuClick(View view, int position);
    }

    @Override
    public void onMenuOpened(View view) {
        openedView = (SlidingView) view;
    }

    @Override
    public void onTouchMove(SlidingView slidingView) {
        if (hasOpenedView()) {
            // Moving a row other than the open one closes the open one. Moving the open row itself
            // leaves it open.
            if (openedView != slidingView) {
                closeOpenedView();
            }
        }
    }

    /**
     * openedView must be non-null here, which is why the callers check hasOpenedView first.
     */
    public void closeOpenedView() {
        openedView.close();
        openedView = null;
    }

    public Boolean hasOpenedView() {
        if (openedView != null) {
            return true;
        }
        return false;
    }

    public void setSlidingViewClickListener(IonSlidingViewClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width in pixels of the default display, read through WindowManager.
        return wm.getDefaultDisplay().getWidth();
    }

    class SimpleHolder extends RecyclerView.ViewHolder {
        QuantityView quantityView;
        TextView tvSku, tvCollect, tvDelete, tvName, tvMoney;
        ImageView imgPic, imgOffShelf;
        RelativeLayout collectionLayout;
        LinearLayout linSku;
        CheckBox checkBox;

        SimpleHolder(View itemView) {
            // The item layout's root must be a SlidingView, because the holder casts itemView and
            // registers this adapter as its sliding listener.
            super(itemView);
            quantityView = itemView.findViewById(R.id.edit_quantityiew);
            tvSku = itemView.findViewById(R.id.tv_sku);
            tvCollect = itemView.findViewById(R.id.tv_collection);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            imgPic = itemView.findViewById(R.id.img_pic);
            imgOffShelf = itemView.findViewById(R.id.img_xiajia);
            collectionLayout = itemView.findViewById(R.id.id_collection);
            tvName = itemView.findViewById(R.id.tv_name);
            tvMoney = itemView.findViewById(R.id.tv_money);
            linSku = itemView.findViewById(R.id.lin_sku);
            checkBox= itemView.findViewById(R.id.shoop_checkbox);
            ((SlidingView) itemView).setSlidingListener(ShopCarAdapter.this);
        }
    }

    public interface ShopCarListener {
        /**
         * price is the line total, unit price times quantity.
         */
        void onCheckChanged(boolean selected, double price);

        /**
         * quantity is the view's current count, num is the count from the change callback, price
         * is num times the unit price, and isSelected is the bean's checkFlag.
         */
        void onQuantityChanged(int quantity, int position, boolean isSelected, double price, int num);
    }
}
