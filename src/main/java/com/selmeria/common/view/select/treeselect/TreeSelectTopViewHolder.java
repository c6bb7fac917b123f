/*
 * Holds the checkbox and divider view of one breadcrumb row, looked up once when the holder is
 * created so that binding can reuse them.
 */
package com.selmeria.common.view.select.treeselect;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.common.R;

public class TreeSelectTopViewHolder  extends RecyclerView.ViewHolder {
    CheckBox cb_name;
    View view_divid;
    public TreeSelectTopViewHolder(@NonNull View itemView) {
        super(itemView);
        cb_name =  itemView.findViewById(R.id.cb_name);
        view_divid = itemView.findViewById(R.id.view_divid);
    }
}
