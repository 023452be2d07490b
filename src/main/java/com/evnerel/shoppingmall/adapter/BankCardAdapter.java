/*
 * Lists bank cards in a RecyclerView, with one text line per BankCardBeen.DataBean, and reports
 * row taps to an optional listener. Creation and binding are delegated to createItemHolder, which
 * inflates item_paycard, and bindItem, which fills the text. The click listener is wired only
 * during binding, so setOnItemClickListener must come before rows are bound to take effect on
 * them.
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
import com.evnerel.shoppingmall.model.dao.BankCardBeen;

import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter {
    private onItemClickLitener itemClickListener;
    protected Context context = null;
    private List<BankCardBeen.DataBean> cardList;

    public BankCardAdapter(Context context, List<BankCardBeen.DataBean> cardList){
        this.cardList = cardList;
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
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paycard, parent, false);
        return new ViewHolder(mView);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        // Bank name and card number are concatenated with no space. For example, "Bank" and "1234"
        // show as "Bank1234".
        holder.cardText.setText(cardList.get(position).getBankName() + cardList.get(position).getCardNo());

        if (itemClickListener != null){
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // Reports getLayoutPosition at tap time, so the position matches the row's
                    // current place in the list.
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
        // The count comes straight from the list given to the constructor, which is held by
        // reference.
        return cardList.size();
    }

    public interface onItemClickLitener{
        void onItemClick(View view, int position);
    }

    /**
     * Keeps the single TextView of an item_paycard row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView cardText;

        public ViewHolder(View view){
            super(view);
            cardText = (TextView)view.findViewById(R.id.pay_card_txt);
        }
    }
}
