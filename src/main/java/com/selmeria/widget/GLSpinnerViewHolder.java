/*
 * Holds the TextView of one spinner row, found once when the row view is created.
 */
package com.selmeria.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.frame.R;

public class GLSpinnerViewHolder extends RecyclerView.ViewHolder {
    TextView tv_name;

    public GLSpinnerViewHolder(View itemView) {
        super(itemView);
        tv_name = itemView.findViewById(R.id.tv_name);
    }

}
