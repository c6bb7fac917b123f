/*
 * Holds the item layout's CheckBox so the multi-select adapter can set its label, checked state
 * and listener without repeated lookups.
 */
package com.selmeria.widget.select.scrollselect;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.frame.R;

public class SelectDialogViewHolder extends RecyclerView.ViewHolder {
    public CheckBox cb_name;
    public SelectDialogViewHolder(View item) {
        super(item);
        cb_name = item.findViewById(R.id.cb_name);
    }
}
