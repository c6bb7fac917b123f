/*
 * Lists the nodes of the current tree level, each row with a checkbox and a label. A checkbox tap
 * writes the selection straight into the node. A label tap on a node with children hands that node
 * to the callback, so the popup can descend into it. Rows show whatever list setListBeans last
 * stored, so callers must notify the adapter after swapping it.
 */
package com.selmeria.widget.select.treeselect;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.frame.R;

import java.util.List;

public class TreeSelectAdapter extends RecyclerView.Adapter<TreeSelectViewHolder> {
    Activity mActivity;
    List<BaseTreeNode> listBeans;
    Callback callback;

    public TreeSelectAdapter(Activity activity, List<BaseTreeNode> list, Callback callback) {
        this.mActivity = activity;
        this.listBeans = list;
        this.callback = callback;
    }

    @Override
    public TreeSelectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tree_select, viewGroup, false);
        return new TreeSelectViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TreeSelectViewHolder holder, int i) {
        BaseTreeNode bean = listBeans.get(i);
        holder.tv_name.setText(bean.get_label());
        holder.cb_name.setChecked(bean.isSelect());
        // Listeners are set again on every bind because holders are recycled; each listener
        // captures only the node for this position.
        holder.cb_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By the time onClick runs the checkbox has already toggled, so its new state is
                // copied into the node.
                if (holder.cb_name.isChecked()) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
            }
        });
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Label taps on leaf nodes, or when no callback is set, do nothing.
                if (bean.hasChildren() && callback != null) {
                    callback.callback(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }


    public void setListBeans(List<BaseTreeNode> listBodies) {
        this.listBeans = listBodies;
    }

    public interface Callback {
        void callback(BaseTreeNode bean);
    }
}
