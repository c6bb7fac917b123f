/*
 * Draws the breadcrumb path as a horizontal row of checkbox items, one for each node from the root
 * to the current level. Tapping any item passes its node to the callback, which the popup uses to
 * cut the path back to that node.
 */
package com.selmeria.widget.select.treeselect;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.frame.R;

import java.util.List;

public class TreeSelectTopAdapter extends RecyclerView.Adapter<TreeSelectTopViewHolder> {
    Activity mActivity;
    List<BaseTreeNode> listBeans;
    Callback callback;

    public TreeSelectTopAdapter(Activity activity, List<BaseTreeNode> list, Callback callback) {
        this.mActivity = activity;
        this.listBeans = list;
        this.callback = callback;
    }

    @Override
    public TreeSelectTopViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tree_select_top, viewGroup, false);
        return new TreeSelectTopViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TreeSelectTopViewHolder holder, int i) {
        BaseTreeNode bean = listBeans.get(i);
        holder.cb_name.setText(bean.get_label());
        // Only the last item, the level whose children are shown, is checked. Its trailing divider
        // is hidden so dividers appear only between items.
        if (i == listBeans.size() - 1){
            holder.cb_name.setChecked(true);
            holder.view_divid.setVisibility(View.INVISIBLE);
        }else {
            holder.cb_name.setChecked(false);
            holder.view_divid.setVisibility(View.VISIBLE);
        }
        holder.cb_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is called without a null check, so one must be supplied. Tapping
                // the last item reloads the current level unchanged.
                callback.callback(bean);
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
