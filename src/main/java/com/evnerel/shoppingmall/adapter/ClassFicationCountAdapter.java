/*
 * Shows the subcategories of one category as image-and-name tiles, and opens ClassifyInfoActivity
 * for the tapped tile. bindItem fills each tile from a SubsBean. It also installs a click handler
 * that starts the activity with that subcategory's id and the category name passed to the
 * constructor. Images go through Picasso using the stored context, which is also used to start the
 * activity.
 */
package com.evnerel.shoppingmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.util.misc.NoDoubleClickListener;
import com.evnerel.shoppingmall.model.dao.ClassifyBeen;
import com.evnerel.shoppingmall.ui.activity.ClassifyInfoActivity;

import java.util.List;

public class ClassFicationCountAdapter extends RecyclerView.Adapter {

    Context context;
    List<ClassifyBeen.DataBean.SubsBean> subsetList;
    int count = 0;
    String typeName;
    /**
     * Overwritten on each bind, so it holds the last row bound rather than any particular row. For
     * that reason the click handler copies the id into a local before capturing it.
     */
    private ClassifyBeen.DataBean.SubsBean currentSubset;

    public ClassFicationCountAdapter(Context context, List<ClassifyBeen.DataBean.SubsBean> subsetList, String typeName, int count){
        this.context = context;
        this.subsetList = subsetList;
        this.typeName = typeName;
        this.count = count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int position){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.classcount_item, parent, false);

        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position){
        currentSubset = subsetList.get(position);
        // Name and image are set only when their values are non-empty; otherwise they are cleared.
        if (!TextUtils.isEmpty(currentSubset.getName())){
            holder.nameText.setText(currentSubset.getName());
        } else {
            holder.nameText.setText("");
        }

        if (!TextUtils.isEmpty(currentSubset.getImage())){
            Picasso.with(context).load(currentSubset.getImage()).into(holder.imageView);
        } else {
            // The pending Picasso request for this recycled view is cancelled first. Otherwise a
            // late load from the previous row could fill the image after it is cleared.
            Picasso.with(context).cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }

        // Appending an int to "" always gives at least one digit, so this test passes for every
        // row and each tile gets the handler.
        if (!TextUtils.isEmpty("" + currentSubset.getId())){
            int oneTypeId = currentSubset.getId();
            holder.itemLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent = new Intent(context, ClassifyInfoActivity.class);
                    // The id travels under the extra key "onetypeid" and the category name under
                    // "typename".
                    intent.putExtra("onetypeid", oneTypeId);
                    intent.putExtra("typename", typeName);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount(){
        // A null list shows as zero tiles.
        return subsetList != null ? subsetList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView imageView;
        LinearLayout itemLayout;

        public ViewHolder(View view){
            super(view);
            imageView = (ImageView)view.findViewById(R.id.classcount_img);
            nameText = (TextView)view.findViewById(R.id.classcount_name);
            itemLayout = (LinearLayout)view.findViewById(R.id.item_lineaer);
        }
    }
}
