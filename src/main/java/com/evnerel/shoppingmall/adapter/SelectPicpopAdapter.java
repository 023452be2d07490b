/*
 * Lists a product's properties, one row per property, each with a tag group holding that
 * property's values to pick from. selectedSkus and selectedValues hold one slot per row. Tag
 * callbacks write the chosen value into the row's slot and pass both arrays, with the row index,
 * to the itemClickLineaer listener. selectedIndexes supplies each row's entry when its tag group
 * is filled. updateSelection replaces the selection from outside and redraws every row.
 */
package com.evnerel.shoppingmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hhl.library.FlowTagGroup;
import com.hhl.library.OnTagClickListener;
import com.hhl.library.OnTagSelectListener;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.model.dao.ProductdetailsBeen;

import java.util.ArrayList;
import java.util.List;

public class SelectPicpopAdapter extends RecyclerView.Adapter {
    private List<ProductdetailsBeen.DataBean.PropsBean> props;
    private itemClickLineaer itemClickListener;
    private Context context;
    /**
     * One list shared by all rows. bindViewHolder clears it and refills it with the current row's
     * value names before passing it to that row's tag group.
     */
    private List<String> valueNames = new ArrayList<String>();
    private boolean multiSelect = true;

    //选中的序列
    private int selectedIndexes[];
    //选中的sKu
    private String[] selectedSkus;
    //选中的规格
    private String[] selectedValues;

    public SelectPicpopAdapter(List<ProductdetailsBeen.DataBean.PropsBean> props, Context context, String[] selectedSku, String[] selectedValues, boolean multiSelect) {
        this.props = props;
        this.context = context;
        this.selectedSkus = selectedSku;
        this.selectedValues = selectedValues;
        this.multiSelect = multiSelect;
        // One entry per property, all 0 until updateSelection supplies another array. props.size()
        // is read here, so props must not be null at construction.
        selectedIndexes = new int[props.size()];
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        bindViewHolder(mHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    public interface itemClickLineaer {
        void onPropSelected(String[] selectedSkus, int position, String[] selectedValues, FlowTagGroup tagGroup);
    }

    public void setOnItemClickListener(itemClickLineaer itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

    /**
     * Copies skus element by element into the existing selectedSkus array, so a caller holding the
     * array given to the constructor sees the new codes. selectedIndexes and selectedValues are
     * instead replaced by the arrays passed in. selectedSkus must be at least as long as skus.
     */
    public void updateSelection(int[] selectedIndexes, String[] skus, String values[]) {
        this.selectedIndexes = selectedIndexes;
        for (int i = 0; i < skus.length; i++) {
            this.selectedSkus[i] = skus[i];

        }
        this.selectedValues = values;
        notifyDataSetChanged();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.selectpic_item, null, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        valueNames.clear();

        // Collects the names in list order, so tag index i in the group matches getValue().get(i),
        // which the select callback relies on.
        for (int i = 0; i < props.get(position).getValue().size(); i++) {
            valueNames.add(props.get(position).getValue().get(i).getValue_name());
        }
        holder.tvPropName.setText(props.get(position).getProp_name());
        // Stores the row index on the tag group view.
        holder.tagGroup.setTag(position);
        holder.tagGroup.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagGroup parent, List<Integer> selectedSet) {
                if (selectedSet != null && selectedSet.size() > 0) {
                    for (int selectId : selectedSet) {
                        String value = props.get(position).getValue().get(selectId).getValue_name();
                        // Builds the row's sku code as prop id, colon, value id, semicolon: prop
                        // 10 with value 3 gives "10:3;". When several tags are selected, the loop
                        // notifies the listener once per tag, and the last one is what stays in
                        // the slot.
                        selectedSkus[position] = props.get(position).getProp_id() + ":" + props.get(position).getValue().get(selectId).getValue_id() + ";";
                        selectedValues[position] = value;
                        if (itemClickListener != null) {
                            itemClickListener.onPropSelected(selectedSkus, position, selectedValues, holder.tagGroup);
                        }
                    }
                }
            }
        });
        // Passes this row's value names, the multiSelect flag and this row's selectedIndexes entry
        // to the tag group.
        holder.tagGroup.setDatSource(context, valueNames, 1, new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagGroup parent, View v, int position) {

            }

            @Override
            public void onItemClick(FlowTagGroup parent, View v, int tagPosition, boolean selected,
                          int selectedSize) {
                // When selected is false, the row's slot is reset to empty strings and the
                // listener is told.
                if (!selected) {
                    selectedSkus[position] = "";
                    selectedValues[position] = "";
                    if (itemClickListener != null) {
                        itemClickListener.onPropSelected(selectedSkus, position, selectedValues, holder.tagGroup);
                    }
                }
            }
        }, R.color.color_text_normal, 12.5f, multiSelect, selectedIndexes[position]);

    }

    @Override
    public int getItemCount() {//返回属性值数列的长度
        // A null props list gives zero rows.
        if (props != null) {
            return props.size();
        } else {
            return 0;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView tvPropName;
        FlowTagGroup tagGroup;

        ViewHolder(View itemview) {
            super(itemview);
            tvPropName = itemview.findViewById(R.id.alert_kuanshi);
            tagGroup = itemview.findViewById(R.id.alert_flowtag_one);
        }
    }
}
