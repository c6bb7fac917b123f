/*
 * Shows one level of the tree as a vertical list of rows, each with the node's label, an arrow
 * when the node has children and, in multi-select mode, a checkbox. Checkbox clicks write the
 * selection into the node and report it through onAdd or onDelete. Row clicks report through
 * callback, which the owner uses to descend into a branch or, in single-select mode, to pick a
 * leaf. The owner swaps levels with setListBeans and then has to refresh the adapter itself.
 */
package com.selmeria.common.view.select.treeselect;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.common.R;
import com.selmeria.common.view.select.multipleselect.BaseMultipleItemBean;

import java.util.List;

public class TreeSelectAdapter extends RecyclerView.Adapter<TreeSelectViewHolder> {
    List<BaseMultipleItemBean> listBeans;
    Activity mActivity;
    Callback callback;

    /**
     * Hides the checkboxes and lets a click on a leaf row be reported as a choice; only the
     * constructor sets it.
     */
    boolean isSingleSelect = false;
    public interface  Callback{
        void callback(BaseMultipleItemBean bean);
        void onAdd(BaseMultipleItemBean addBean);
        void onDelete(BaseMultipleItemBean deleteBean);
    }

    public TreeSelectAdapter(Activity activity, List<BaseMultipleItemBean> listBeans, Callback CallBack) {
        this.mActivity = activity;
        this.listBeans = listBeans;
        this.callback = CallBack;
    }
    public TreeSelectAdapter(Activity activity, List<BaseMultipleItemBean> listBeans, boolean isSingleSelect, Callback CallBack) {
        this.mActivity = activity;
        this.listBeans = listBeans;
        this.callback = CallBack;
        this.isSingleSelect = isSingleSelect;
    }

    @NonNull
    @Override
    public TreeSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tree_select, parent, false);
        return new TreeSelectViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull TreeSelectViewHolder holder, int position) {
        final BaseMultipleItemBean bean = listBeans.get(position);
        holder.tv_name.setText(bean.get_label());
        if (bean.hasChildren()) {
            holder.iv_arrow_right.setVisibility(View.VISIBLE);
        } else {
            holder.iv_arrow_right.setVisibility(View.GONE);
        }
        if (isSingleSelect) {
            holder.cb_name.setVisibility(View.GONE);
        } else {
            holder.cb_name.setVisibility(View.VISIBLE);
        }
        holder.cb_name.setChecked(bean.isSelect());
        // This is a click listener rather than a checked-change listener, so the setChecked above
        // never fires onAdd or onDelete during binding. The listener is replaced on every bind
        // because holders are recycled across positions.
        holder.cb_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.cb_name.isChecked() == true) {
                    bean.setSelect(true);
                    if (callback != null) {
                        callback.onAdd(bean);
                    }
                } else {
                    bean.setSelect(false);
                    if (callback != null) {
                        callback.onDelete(bean);
                    }
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.hasChildren()) {
                    if (callback != null) {
                        callback.callback(bean);
                    }
                } else {
                    // In multi-select mode a click on a leaf row does nothing; leaves are chosen
                    // only through their checkbox.
                    if (isSingleSelect) {
                        if (callback != null) {
                            callback.callback(bean);
                        }
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    /**
     * Only replaces the reference and makes no notify call, so callers must call
     * notifyDataSetChanged afterwards.
     */
    public void setListBeans(List<BaseMultipleItemBean> listBeans) {
        this.listBeans = listBeans;
    }
}
