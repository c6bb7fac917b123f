/*
 * Caches the label and checkbox views of one body row from the item_tree_select layout, so binding
 * a recycled row needs no further view lookups.
 */
package com.selmeria.widget.select.treeselect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.frame.R;

public class TreeSelectViewHolder extends RecyclerView.ViewHolder {
    TextView tv_name;
    CheckBox cb_name;
    public TreeSelectViewHolder(View itemView) {
        super(itemView);
        this.tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        this.cb_name = (CheckBox) itemView.findViewById(R.id.cb_name);
    }
}
