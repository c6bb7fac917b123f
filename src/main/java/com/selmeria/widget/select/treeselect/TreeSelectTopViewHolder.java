/*
 * Holds the checkbox that shows one breadcrumb label and the divider view drawn after it, both
 * looked up once from the item_tree_select_top layout.
 */
package com.selmeria.widget.select.treeselect;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.frame.R;

public class TreeSelectTopViewHolder extends RecyclerView.ViewHolder {
    CheckBox cb_name;
    View view_divid;

    public TreeSelectTopViewHolder(View itemView) {
        super(itemView);
        this.cb_name = (CheckBox) itemView.findViewById(R.id.cb_name);
        this.view_divid = itemView.findViewById(R.id.view_divid);
    }
}
