/*
 * Shows home-page category tiles, each with a name and a Glide-loaded image, sized so four fit
 * across the screen. The caller supplies the context and the list. onBindViewHolder sends every
 * row through bindItem, which fills the text and image, sizes the tile and attaches the click
 * handler if one is set. The list is kept by reference, so changes to it show only after the
 * caller notifies the adapter.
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
import com.evnerel.shoppingmall.model.dao.HomeClassifyBeen;

import java.util.List;

public class HomeIconAdapter extends RecyclerView.Adapter{
    //外部加载
    private List<HomeClassifyBeen.DataBean> dataList;
    protected Context context = null;
    private onItemClickLitener itemClickListener;

    /**
     * The list is stored as given, not copied. getItemCount reads its size directly, so it must
     * not be null.
     */
    public HomeIconAdapter(Context context, List<HomeClassifyBeen.DataBean> dataList) {
        this.dataList=dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_icon, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder= (ViewHolder) viewHolder;
        bindItem(holder,i);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        holder.title.setText(dataList.get(position).getName());
        // A null or empty image string skips loading and clears the icon view.
        if (!TextUtils.isEmpty(dataList.get(position).getImage())){
            Glide.with(this.context).load(dataList.get(position).getImage()).into(holder.icon);
        } else {
            Glide.clear(holder.icon);
        }
        // Each tile is a quarter of the screen width less 10 px, and the 5 px left and right
        // margins add that back. On a 1080 px screen: 1080 / 4 - 10 = 260, plus 5 + 5 gives 270,
        // and four tiles fill 1080.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width / 4-10, RelativeLayout.LayoutParams.WRAP_CONTENT);

        lp.bottomMargin=7;
        lp.rightMargin=5;
        lp.leftMargin=5;
        lp.topMargin=5;
        holder.iconContainer.setLayoutParams(lp);
        // The handler is attached only if a listener is already set when the row binds. Set the
        // listener before rows are bound, or earlier rows get no handler until they are bound
        // again.
        if(itemClickListener!=null){
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // The position is read from the layout when the click happens, not taken at
                    // bind time, so it follows any later move of the row.
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(onItemClickLitener listener) {
        itemClickListener = listener;
    }

    public interface onItemClickLitener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private RelativeLayout iconContainer;
        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.img_menu);
            title = view.findViewById(R.id.txt_menu);
            iconContainer=view.findViewById(R.id.home_icon);
        }
    }
}
