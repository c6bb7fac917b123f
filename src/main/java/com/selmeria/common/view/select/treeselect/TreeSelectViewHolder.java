/*
 * Holds the label, arrow icon and checkbox of one tree row, found once per created holder so that
 * each bind only updates their content and listeners instead of searching the layout again.
 */
package com.selmeria.common.view.select.treeselect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.common.R;

public class TreeSelectViewHolder  extends RecyclerView.ViewHolder{
    TextView tv_name;
    ImageView iv_arrow_right;
    CheckBox cb_name;

    public TreeSelectViewHolder(@NonNull View itemView) {
        super(itemView);
        tv_name = itemView.findViewById(R.id.tv_name);
        iv_arrow_right = itemView.findViewById(R.id.iv_arrow_right);
        cb_name = itemView.findViewById(R.id.cb_name);
    }
}
