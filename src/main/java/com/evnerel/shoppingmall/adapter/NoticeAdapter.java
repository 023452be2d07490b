/*
 * Binds a list of NoticeBean records to RecyclerView rows. onCreateViewHolder inflates one
 * item_notice row, and its ViewHolder looks up the three text views once. onBindViewHolder then
 * copies the title, time and notice text of the entry at each position into those views. The
 * adapter reads the caller's list directly, so that list's size and order decide what is shown.
 */
package com.evnerel.shoppingmall.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.db.NoticeBean;

import java.util.List;

/**
 * Lists stored push notices in item_notice rows: title, time and text.
 */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {
    private List<NoticeBean> noticeList;

    /**
     * The list is kept by reference, not copied, so after the caller changes it the view needs a
     * notify call to redraw.
     */
    public NoticeAdapter(List<NoticeBean> noticeList) {
        this.noticeList = noticeList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.titleText.setText(noticeList.get(position).getTitle());
        holder.timeText.setText(noticeList.get(position).getTime());
        holder.noticeText.setText(noticeList.get(position).getNotice());
    }

    @Override
    public int getItemCount() {
        return noticeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, timeText, noticeText;

        public ViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.notice_title);
            timeText = (TextView) view.findViewById(R.id.notice_time);
            noticeText = (TextView) view.findViewById(R.id.notice_text);
        }
    }
}
