/*
 * Shows delivery addresses in a RecyclerView, one row per ReceivingBeen.DataBean, and forwards row
 * taps to a single listener. onCreateViewHolder and onBindViewHolder delegate to createItemHolder,
 * which inflates address_item, and bindItem, which fills in the name, phone, joined address and
 * default flag. The listener must be set through setOnItemClickListener before rows are bound.
 * bindItem attaches click handlers only when a listener already exists, so rows bound earlier stay
 * inert until they are rebound.
 */
package com.evnerel.shoppingmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.util.misc.NoDoubleClickListener;
import com.evnerel.shoppingmall.model.dao.ReceivingBeen;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter {
    private Context context;
    private onItemClickLitener itemClickListener;
    /**
     * The caller's list itself, not a copy, so the caller's edits appear once the adapter is
     * notified.
     */
    private List<ReceivingBeen.DataBean> addressList;

    public AddressAdapter(Context context, List<ReceivingBeen.DataBean> addressList){
        this.context = context;
        this.addressList = addressList;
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

    public void setOnItemClickListener(onItemClickLitener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    public AddressAdapter.ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_item, parent, false);
        return new ViewHolder(mView);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        holder.nameText.setText(addressList.get(position).getConsignee());
        holder.phoneText.setText(addressList.get(position).getMobile());
        // The four parts are joined with no separator. For example, province "A", city "B",
        // district "C" and addr "Room 1" show as "ABCRoom 1".
        holder.addressText.setText(addressList.get(position).getProvince_name() + addressList.get(position).getCity_name() + addressList.get(position).getDistrict_name()
        + addressList.get(position).getAddr());
        // Only the value 1 marks the default address; 0 or any other value leaves the box
        // unchecked. Both branches set the state because a recycled holder keeps the previous
        // row's check.
        if (addressList.get(position).getIs_default() == 1){
            holder.defaultCheckBox.setChecked(true);
        }else {
            holder.defaultCheckBox.setChecked(false);
        }

        if (itemClickListener != null){
            holder.editLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // getLayoutPosition is read at click time rather than using the bind-time
                    // position, so the callback gets the row's current place.
                    itemClickListener.onEditClick(holder.itemView, holder.getLayoutPosition());
                }
            });

            holder.itemLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });

            holder.defaultCheckBox.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // A CheckBox toggles itself before its click listener runs, so isChecked here
                    // is the new state the user just chose.
                    itemClickListener.onDefaultChanged(holder.defaultCheckBox, holder.getLayoutPosition(),holder.defaultCheckBox.isChecked());
                }
            });

            holder.deleteText.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // The address id is looked up in the list at click time, using the same
                    // current position that is reported.
                    itemClickListener.onDeleteClick(holder.itemView, holder.getLayoutPosition(),addressList.get(holder.getLayoutPosition()).getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return addressList == null ? 0 : addressList.size();
    }

    /**
     * Caches the seven child views found once per inflated row, so binding does not repeat the
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, phoneText;
        TextView addressText;
        CheckBox defaultCheckBox;
        TextView deleteText;
        LinearLayout editLayout, itemLayout;

        public ViewHolder(View mView) {
            super(mView);
            nameText = (TextView)mView.findViewById(R.id.name);
            phoneText = (TextView)mView.findViewById(R.id.phone);
            addressText = (TextView)mView.findViewById(R.id.tv_address);
            defaultCheckBox = (CheckBox)mView.findViewById(R.id.default_ck);
            deleteText = (TextView)mView.findViewById(R.id.delete_address);
            editLayout = (LinearLayout) mView.findViewById(R.id.iv_edit_address);
            itemLayout = (LinearLayout) mView.findViewById(R.id.rl_address);
        }
    }

    public interface onItemClickLitener{
        void onItemClick(View view, int position);
        void onEditClick(View view, int position);
        void onDefaultChanged(CheckBox defaultCk, int position, boolean isCk);
        void onDeleteClick(View view, int position,int id);
    }
}
