/*
 * Shows city names in a RecyclerView, one TextView per CityBeen.DataBean, and passes taps to an
 * optional listener. createItemHolder inflates item_city and bindItem sets the name. The tap
 * handler is installed only when the listener was set before binding, so rows bound earlier ignore
 * taps until rebound.
 */
package com.evnerel.shoppingmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.util.misc.NoDoubleClickListener;
import com.evnerel.shoppingmall.model.dao.CityBeen;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * The caller's list, used as is; getItemCount reads its size directly.
     */
    List<CityBeen.DataBean> cityList;
    private onItemClickLitener itemClickListener;

    public CityAdapter(Context context, List<CityBeen.DataBean> cityList){
        this.context = context;
        this.cityList = cityList;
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
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        return new ViewHolder(mView);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        // Every bind overwrites the name, so a recycled row never shows the previous city.
        holder.nameText.setText(cityList.get(position).getName());

        if (itemClickListener != null){
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // The position comes from getLayoutPosition at the moment of the tap, not from
                    // the bind-time argument.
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
        return cityList.size();
    }

    public interface onItemClickLitener{
        void onItemClick(View view, int position);
    }
    /**
     * Holds the city_txt TextView of one inflated row, found once when the holder is made.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public ViewHolder(View view){
            super(view);

            nameText = (TextView)view.findViewById(R.id.city_txt);
        }
    }
}
