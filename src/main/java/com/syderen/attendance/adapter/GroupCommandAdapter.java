/*
 * Lists command items per recipient. Each row shows the receiving user's name and a status text
 * tinted with the item's own colour string, and the divider is hidden under the last row. Tapping
 * a row opens MyCommandDetailActivity for a result with that item, so the context given to the
 * constructor has to be an Activity.
 */
package com.syderen.attendance.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.activity.command.MyCommandDetailActivity;
import com.selmeria.attendance.R;
import com.selmeria.bean.MyCommandItemBean;

import java.util.List;

public class GroupCommandAdapter extends RecyclerView.Adapter<GroupCommandAdapter.GroupCommandViewHolder> {
    private List<MyCommandItemBean> list;
    private Context mContext;

    public GroupCommandAdapter(Context context, List<MyCommandItemBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public GroupCommandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).
                inflate(R.layout.item_group_command, parent, false);
        return new GroupCommandViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupCommandViewHolder holder, int position) {
        // The last row has no divider; with 4 items, position 3 hides it.
        if (position == list.size() - 1) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }
        MyCommandItemBean myCommandItemBean = list.get(position);
        holder.tv_name.setText(myCommandItemBean.getReceiveUserName());
        holder.tv_state.setText(myCommandItemBean.getStatusShow());
        // The colour string must be one Color.parseColor accepts, such as #RRGGBB, otherwise it
        // throws IllegalArgumentException.
        holder.tv_state.setTextColor(Color.parseColor(myCommandItemBean.getStatusColor()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener captures the bean bound at this position, and the cast
                // requires the constructor's context to be an Activity, which then receives the
                // result.
                MyCommandDetailActivity.gotoActivityForResult((Activity) mContext, myCommandItemBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder is never called against it.
        return list != null ? list.size() : 0;
    }

    class GroupCommandViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_state;
        private View view_line;

        public GroupCommandViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_state = itemView.findViewById(R.id.tv_state);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }
}
