/*
 * Shows the path from the root to the current level as a horizontal row of checkboxes, one per
 * node, and reports a tapped node so the owner can jump back to that level. The last entry is
 * drawn checked with its divider hidden to mark the current level; the others are unchecked with a
 * visible divider.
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

public class TreeSelectTopAdapter extends RecyclerView.Adapter<TreeSelectTopViewHolder> {
    List<BaseMultipleItemBean> listBeans;
    Activity mActivity;
    Callback callback;

    public interface Callback {
        void callback(BaseMultipleItemBean bean);
    }

    public TreeSelectTopAdapter(Activity mActivity, List<BaseMultipleItemBean> listBeans, Callback callback) {
        this.mActivity = mActivity;
        this.listBeans = listBeans;
        this.callback = callback;
    }

    @NonNull
    @Override
    public TreeSelectTopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tree_select_top, parent, false);
        return new TreeSelectTopViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull TreeSelectTopViewHolder holder, int position) {
        final BaseMultipleItemBean bean = listBeans.get(position);
        holder.cb_name.setText(bean.get_label());
        // Only the row at the final position is checked, so every row must be rebound after the
        // path changes. With the path [root, A, B], only B is checked.
        if (position == listBeans.size()-1) {
            holder.cb_name.setChecked(true);
            holder.view_divid.setVisibility(View.INVISIBLE);
        } else {
            holder.cb_name.setChecked(false);
            holder.view_divid.setVisibility(View.VISIBLE);
        }
        holder.cb_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.callback(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    /**
     * Swaps the reference without notifying; the caller refreshes the adapter.
     */
    public void setListBeans(List<BaseMultipleItemBean> myBeans) {
        this.listBeans = myBeans;
    }
}
