/*
 * Holds the CheckBox of one grid cell, looked up once when the holder is created so later binds
 * reuse it.
 */
package com.selmeria.common.view.select.scrollselect;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.common.R;

public class SelectDialogViewHolder extends RecyclerView.ViewHolder {
    public CheckBox cb_name;

    public SelectDialogViewHolder(View itemView) {
        super(itemView);
        cb_name = itemView.findViewById(R.id.cb_name);
    }
}
