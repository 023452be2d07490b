/*
 * Shows a two-pane category browser: a vertical list of top-level category names, beside a
 * three-column grid of the selected category's subcategories. onCreateView binds the views, wires
 * the retry text and sets up layout managers; onViewCreated then asks the presenter to load the
 * categories. The presenter reports back through showResult. On code 0 it hides the retry text,
 * builds the name list, and fills the grid from the first category. Tapping a name marks only that
 * entry as selected and calls showSubCategories, which replaces the grid adapter.
 */
package com.evnerel.shoppingmall.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.adapter.ClassFicationCountAdapter;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.base.util.misc.NoDoubleClickListener;
import com.evnerel.shoppingmall.model.dao.ClassifyBeen;
import com.evnerel.shoppingmall.model.dao.fourceBean;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends MvpFragment implements MainView  {

    /**
     * 一级展示
     */
    @BindView(R.id.class_list_name)
    RecyclerView classListName;
    /**
     * 二 、三级展示
     */
    @BindView(R.id.class_list_count)
    XRecyclerView classListCount;
    @BindView(R.id.reshf_data)
    TextView refreshText;
    private View rootView;
    private Unbinder unbinder;
    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params are not resolved against the
        // container.
        rootView = inflater.inflate(R.layout.fragment_classify, null);
        // Binding must come before setupListeners, which uses refreshText.
        unbinder = ButterKnife.bind(this, rootView);

        setupListeners();


        initViews();
        return rootView;
    }
    private void setupListeners(){
        // Retrying resets both layout managers and requests the categories again. The answer
        // arrives in showResult like the first load.
        refreshText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initViews();
                ((MainPresenter) presenter).loadClassify();

            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainPresenter) presenter).loadClassify();

    }

    private void initViews() {
        initLayoutManagers();

    }


    private void initLayoutManagers() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        classListName.setLayoutManager(linearLayoutManager);
        // The subcategory grid uses three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        classListCount.setLayoutManager(gridLayoutManager);
    }

    private ClassFicationnameAdapter nameAdapter;
    ClassFicationCountAdapter countAdapter;
    private ClassifyBeen classifyData;

    @Override
    public void showResult(Object result) {

        if (result instanceof ClassifyBeen) {
            classifyData = (ClassifyBeen) result;

            // A non-zero code only toasts the server message: the retry text stays visible and the
            // adapters are left as they were.
            if (classifyData.getCode() != 0) {

                ToastUtil.showToast(activity, classifyData.getMsg());
            } else {
                refreshText.setVisibility(View.GONE);
                classListCount.setVisibility(View.VISIBLE);
                // The new adapter marks index 0 as selected, so the grid below is filled from that
                // same first category to match.
                nameAdapter = new ClassFicationnameAdapter(activity, classifyData.getData());
                classListName.setAdapter(nameAdapter);
                classListCount.setPullRefreshEnabled(false);
                // When the first category has null subs, the grid keeps whichever adapter it
                // already had.
                if (classifyData.getData().get(0).getSubs() != null) {
                    showSubCategories(classifyData.getData().get(0).getSubs(),
                            classifyData.getData().get(0).getName(), classifyData.getData().get(0).getId());

                }
            }

        }
    }

    /**
     * Each call builds a fresh grid adapter, then refreshes the name list so a changed highlight
     * is redrawn. It is called from showResult and from a name tap, and it needs nameAdapter to be
     * set first.
     */
    public void showSubCategories(List<ClassifyBeen.DataBean.SubsBean> subs, String catName, int classId) {
        countAdapter = new ClassFicationCountAdapter(activity, subs, catName, classId);
        //设置数据给最小级列表
        classListCount.setAdapter(countAdapter);
        nameAdapter.notifyDataSetChanged();

    }

    @Override
    public void showError(String errorInfo) {
        ToastUtil.showToast(activity, errorInfo);
    }

    class ClassFicationnameAdapter extends RecyclerView.Adapter {
        private List<ClassifyBeen.DataBean> categories;
        Context context;
        /**
         * These entries run parallel to categories by index, one per category. The constructor
         * preselects index 0, which needs at least one category.
         */
        List<fourceBean> selectionStates = new ArrayList<>();


        public ClassFicationnameAdapter(Context context, List<ClassifyBeen.DataBean> categories) {
            this.categories = categories;
            this.context = context;
            for (ClassifyBeen.DataBean category : categories) {
                selectionStates.add(new fourceBean(category.getName(), false));
            }
            selectionStates.get(0).setFource(true);
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.class_item, viewGroup, false);
            return new ViewHolder(v);
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.nameText.setText(categories.get(position).getName());
            // The selected row gets white text over a visible bgView. Other rows get black text,
            // and bgView is made INVISIBLE so it still keeps its space.
            if (selectionStates.get(position).isFource()) {
                holder.nameText.setTextColor(Color.WHITE);
                holder.bgView.setVisibility(View.VISIBLE);

            } else {
                holder.nameText.setTextColor(Color.BLACK);
                holder.bgView.setVisibility(View.INVISIBLE);
            }

            holder.nameText.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Only the tapped index stays true. For example, tapping position 2 of 4
                    // leaves false, false, true, false.
                    for (int index = 0; index < selectionStates.size(); index++) {
                        if (index == position) {
                            selectionStates.get(position).setFource(true);

                        } else {
                            selectionStates.get(index).setFource(false);
                        }
                    }

                    showSubCategories(categories.get(position).getSubs(), categories.get(position).getName(), categories.get(position).getId());

                    // Rebinding every row clears the highlight from the previously selected entry.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView nameText, bgView;

            ViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.class_recycler_name);
                bgView = (TextView) itemView.findViewById(R.id.class_recycler_bg);

            }
        }
    }


    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound views. A second unbind on the same binder throws.
        unbinder.unbind();
    }
}
