/*
 * Lists saved products as rows built on SlidingButtonView, each with a delete control, and tracks
 * which row's sliding menu is open. Each holder registers the adapter as its row's sliding
 * listener. onMenuOpened records the open row, and onTouchMove closes it when a different row
 * starts moving. A tap on a row first closes any open menu and reaches the listener only when none
 * is open. setSlidingViewClickListener must be called before any tap, since both click handlers
 * call the listener directly.
 */
package com.evnerel.shoppingmall.adapter;

import android.content.Context;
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
import com.evnerel.shoppingmall.model.dao.CollectionBeen;
import com.evnerel.shoppingmall.utils.SlidingButtonView;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter implements SlidingButtonView.IonSlidingButtonListener{
    private Context context;
    private IonSlidingViewClickListener slidingClickListener;
    private List<CollectionBeen.DataBean> collectionList;
    /**
     * The row whose sliding menu was last reported open, or null when none is; closeOpenedMenu
     * resets it.
     */
    private SlidingButtonView openedButton;

    public CollectionAdapter(Context context, List<CollectionBeen.DataBean> collectionList){
        this.context = context;
        this.collectionList = collectionList;
    }

    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position);
        void onDeleteClick(View view, int position);
    }

    class SimpleHolder extends RecyclerView.ViewHolder {
        TextView deleteText;
        ImageView pictureView;
        ImageView offShelfIcon;
        RelativeLayout container;
        TextView nameText;
        TextView priceText;

        /**
         * The row's root view must be a SlidingButtonView, because the constructor casts itemView
         * to it to register this adapter for menu and touch callbacks.
         */
        SimpleHolder(View itemView) {
            super(itemView);
            deleteText = (TextView)itemView.findViewById(R.id.tv_delete);
            pictureView = (ImageView)itemView.findViewById(R.id.img_pic);
            offShelfIcon = (ImageView)itemView.findViewById(R.id.img_xiajia);
            container = (RelativeLayout)itemView.findViewById(R.id.id_collection);
            nameText = (TextView)itemView.findViewById(R.id.tv_name);
            priceText = (TextView)itemView.findViewById(R.id.tv_money);
            ((SlidingButtonView) itemView).setSlidingButtonListener(CollectionAdapter.this);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SimpleHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createItemHolder(parent, position);
    }

    public void onItemSelected(int position){
    }

    public SimpleHolder createItemHolder(ViewGroup parent, int position){
        View mView = LayoutInflater.from(context).inflate(R.layout.item_collection, parent, false);
        return new SimpleHolder(mView);
    }

    public void bindItem(SimpleHolder holder, int position){
        // The content container is widened to the full screen width in pixels on every bind.
        holder.container.getLayoutParams().width = getScreenWidth(context);
        holder.nameText.setText(collectionList.get(position).getName());
        holder.priceText.setText("¥ " + collectionList.get(position).getPrice());
        if (!TextUtils.isEmpty(collectionList.get(position).getImage())){
            Glide.with(context).load(collectionList.get(position).getImage()).into(holder.pictureView);
        } else {
            Glide.clear(holder.pictureView);
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a menu open the tap only closes it, so a swiped row can be dismissed
                // without opening the product.
                if (CollectionAdapter.this.hasOpenedMenu()) {
                    CollectionAdapter.this.closeOpenedMenu();
                } else {
                    // position is the bind-time argument. removeItem calls notifyDataSetChanged,
                    // which rebinds the rows and refreshes this value.
                    slidingClickListener.onItemClick(v,position);
                }
            }
        });

        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slidingClickListener.onDeleteClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return collectionList.size();
    }

    public void removeItem(int pos){
        collectionList.remove(pos);
        // A full refresh rather than a single-item removal notice, so every remaining row is
        // rebound with its new position.
        notifyDataSetChanged();
    }

    @Override
    public void onMenuOpened(View v) {
        openedButton = (SlidingButtonView) v;
    }

    @Override
    public void onTouchMove(SlidingButtonView v) {
        // A drag that starts on a different row closes the one already open; dragging the open row
        // itself leaves it open.
        if (CollectionAdapter.this.hasOpenedMenu() && CollectionAdapter.this.openedButton != v){
            CollectionAdapter.this.closeOpenedMenu();
        }
    }

    // 关闭已开启的侧滑菜单
    public void closeOpenedMenu() {
        // Requires an open menu, since openedButton is dereferenced; the two callers here check
        // hasOpenedMenu first.
        openedButton.close();
        openedButton = null;
    }

    // 是否有打开的侧滑菜单
    public Boolean hasOpenedMenu() {
        if (openedButton != null) {
            return true;
        } else {
            return false;
        }
    }

    public void setSlidingViewClickListener(IonSlidingViewClickListener slidingClickListener) {
        this.slidingClickListener = slidingClickListener;
    }

    // 获得屏幕宽度
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The width in pixels of the default display, obtained through the context's window
        // service.
        return wm.getDefaultDisplay().getWidth();
    }
}
