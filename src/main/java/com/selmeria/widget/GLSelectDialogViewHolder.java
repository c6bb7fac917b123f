/*
 * Holds the CheckBox of one row in the select dialog's list, looked up once when the row view is
 * inflated.
 */
package com.selmeria.widget;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.frame.R;

public class GLSelectDialogViewHolder extends RecyclerView.ViewHolder {
    CheckBox cb_name;

    public GLSelectDialogViewHolder(View convertView){
        super(convertView);

        cb_name = convertView.findViewById(R.id.cb_name);




    }


}
