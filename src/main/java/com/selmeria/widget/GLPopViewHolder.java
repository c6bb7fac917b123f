/*
 * Holds the name label and divider of one popup row, looked up once when the row view is created
 * so GLPopAdapter can fill them on each bind.
 */
package com.selmeria.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.frame.R;

/**
 * 注释描述：item样式
 */
public class GLPopViewHolder extends RecyclerView.ViewHolder {

    TextView tv_name;
    View viewDivider;

    public GLPopViewHolder(View itemView) {
        super(itemView);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        viewDivider = itemView.findViewById(R.id.view_divid);
    }
}
