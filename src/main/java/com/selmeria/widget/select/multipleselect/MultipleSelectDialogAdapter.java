/*
 * RecyclerView adapter that shows each item as a checkbox labelled by get_label and keeps the
 * item's isSelect in step with the box as the user taps it. It holds the list by reference, so
 * taps change the given objects directly.
 */
package com.selmeria.widget.select.multipleselect;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.frame.R;
import com.selmeria.widget.select.scrollselect.SelectDialogViewHolder;

import java.util.List;

/**
 * 多选列表的Adapter
 */
public class MultipleSelectDialogAdapter<T extends BaseItemBean> extends RecyclerView.Adapter<SelectDialogViewHolder> {

    Activity mActivity;
    List<T> listBeans;

    public MultipleSelectDialogAdapter(Activity activity, List<T> listBeans) {
        this.mActivity = activity;
        this.listBeans = listBeans;
    }

    @Override
    public SelectDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_dialog,parent, false);
        return new SelectDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectDialogViewHolder holder, final int position) {
        final T item = listBeans.get(position);
        // Each bind sets the state and a new listener, so a recycled holder never writes to the
        // item it showed before.
        holder.cb_name.setText(item.get_label()); 
        holder.cb_name.setChecked(item.isSelect());
        holder.cb_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before onClick runs, so isChecked already holds the
                // new state.
                if (holder.cb_name.isChecked()) {
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged afterwards.
     */
    public void setListBeans(List<T> listBeans) {
        this.listBeans = listBeans;
    }
}
