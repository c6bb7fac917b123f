/*
 * Binds selectable items to checkbox cells in a RecyclerView and writes each tap straight into the
 * bound item's selected flag. The list is held by reference, so the owner swaps data with
 * setListBeans followed by notifyDataSetChanged.
 */
package com.selmeria.common.view.select.multipleselect;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.common.R;
import com.selmeria.common.view.select.scrollselect.SelectDialogViewHolder;

import java.util.List;

/**
 * 多选列表的adapter
 *
 */

public class MultipleSelectDialogAdapter<T extends BaseMultipleItemBean> extends RecyclerView.Adapter<SelectDialogViewHolder> {

    List<T> listBeans;
    Activity mActivity;

    public MultipleSelectDialogAdapter(Activity activity, List<T> listBeans) {
        this.mActivity=activity;
        this.listBeans = listBeans;
    }


    @Override
    public SelectDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_dialog, parent, false);
        return new SelectDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectDialogViewHolder holder, int position) {
        // The listener captures this bean, and a recycled holder gets a new listener for its new
        // position on the next bind.
        T bean = listBeans.get(position);
        holder.cb_name.setText(bean.get_label());
        holder.cb_name.setChecked(bean.isSelect());
        holder.cb_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled itself when the click arrives, so its checked
                // state is copied to the bean.
                if(holder.cb_name.isChecked()){
                    bean.setSelect(true);
                }else{
                    bean.setSelect(false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid.
        return listBeans == null ? 0 : listBeans.size();
    }

    public void setListBeans(List<T> listBeans) {
        this.listBeans = listBeans;
    }
}
