/*
 * Shows each FreeApplyListItemBean as one row with its remark and start location name, inflating
 * item_schedule_remark for every position since there is a single view type.
 */
package com.syderen.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.bean.FreeApplyListItemBean;
import com.selmeria.attendance.R;

import java.util.List;

public class ScheduleRemarkAdapter extends RecyclerView.Adapter<ScheduleRemarkAdapter.ScheduleRemarkViewHolder> {

    private Context mContext;
    /**
     * Kept by reference; getItemCount treats null as an empty list.
     */
    private List<FreeApplyListItemBean> list;

    public ScheduleRemarkAdapter(Context mContext, List<FreeApplyListItemBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Static, so it holds no reference to the adapter and only caches the two text views.
     */
    static class ScheduleRemarkViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_remark_schedule, tv_remark_address;

        public ScheduleRemarkViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_remark_schedule = itemView.findViewById(R.id.tv_remark_schedule);
            tv_remark_address = itemView.findViewById(R.id.tv_remark_address);
        }
    }

    @NonNull
    @Override
    public ScheduleRemarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_schedule_remark,parent,false);
        return new ScheduleRemarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleRemarkViewHolder holder, int position) {
        FreeApplyListItemBean item = list.get(position);
        // A null remark or location is shown as an empty string, so a recycled row never keeps the
        // previous item's text.
        holder.tv_remark_schedule.setText(item.getRemark() != null ? item.getRemark() : "");
        holder.tv_remark_address.setText(item.getStartLocationName() != null ? item.getStartLocationName() : "");

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }
}
