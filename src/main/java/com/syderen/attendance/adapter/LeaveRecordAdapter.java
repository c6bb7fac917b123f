/*
 * Lists a user's leave applications, one row per record. Each row shows the apply time, a coloured
 * status label, the leave type, the start and end times and the total duration. The date pattern
 * and the duration text both depend on the record's leave unit. Tapping a row sends the record's
 * apply id to the listener stored through setOnLeaveRecordClickListener, which onClick calls
 * directly.
 */
package com.syderen.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.bean.LeaveApplyListBean;
import com.syderen.attendance.util.DateUtil;
import com.selmeria.attendance.R;

import java.util.List;

public class LeaveRecordAdapter extends RecyclerView.Adapter<LeaveRecordAdapter.LeaveRecordViewHolder> {

    private Context mContext;
    /**
     * A null list gives zero rows through getItemCount.
     */
    private List<LeaveApplyListBean.RecordsBean> list;

    public LeaveRecordAdapter(Context context, List<LeaveApplyListBean.RecordsBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public LeaveRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_leave_record, parent, false);
        return new LeaveRecordViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(LeaveRecordViewHolder holder, int position) {
        LeaveApplyListBean.RecordsBean recordsBean = list.get(position);
        if (recordsBean == null) {
            return;
        }
        // The apply time is formatted to the minute and followed by the suffix 申请.
        holder.tv_leave_time.setText(String.format("%s申请", DateUtil.getDateToString(recordsBean.getApplyTime(), "yyyy-MM-dd HH:mm")));
        // Statuses 0, 1 and 2 each get their own label and colour, while any other value shows
        // 未知类型 in the same red as status 2.
        switch (recordsBean.getStatus()) {
            case 0:
                holder.tv_leave_style.setText("审批中");
                // The two-argument getColor form takes a Theme, and null is passed for it here;
                // this overload needs API level 23 or higher.
                holder.tv_leave_style.setTextColor(mContext.getResources().getColor(R.color.yellow_color_00, null));
                break;
            case 1:
                holder.tv_leave_style.setText("已通过");
                holder.tv_leave_style.setTextColor(mContext.getResources().getColor(R.color.blue_color_ff, null));
                break;
            case 2:
                holder.tv_leave_style.setText("已拒绝");
                holder.tv_leave_style.setTextColor(mContext.getResources().getColor(R.color.red_color_00, null));
                break;
            default:
                holder.tv_leave_style.setText("未知类型");
                holder.tv_leave_style.setTextColor(mContext.getResources().getColor(R.color.red_color_00, null));
                break;
        }
        // A null leave type name shows the same 未知类型 text that is used for an unknown status.
        holder.tv_leave_name.setText(recordsBean.getLeaveTypeName() != null ? recordsBean.getLeaveTypeName() : "未知类型");

        // The pattern shows dates only by default, and only leave unit 2 switches to one with
        // hours and minutes, so unit 1 and every other unit show dates only.
        String time = "yyyy/MM/dd";
        if (recordsBean.getLeaveUnit() == 2) {
            time = "yyyy/MM/dd HH:mm";
        }
        holder.tv_leave_start_time.setText(String.format("开始时间: %s", DateUtil.getDateToString(recordsBean.getStartDateTime(), time)));
        holder.tv_leave_end_time.setText(String.format("结束时间: %s", DateUtil.getDateToString(recordsBean.getEndDateTime(), time)));
        // Unit 1 shows the total minutes through DateUtil.minToDay with a 共 prefix, while every
        // other unit, unit 2 included, uses DateUtil.minToHour.
        if (recordsBean.getLeaveUnit() == 1) {
            holder.tv_leave_total_time.setText(String.format("累计时长: 共%s", DateUtil.minToDay(recordsBean.getApplyTotalMinute())));
        }else {
            holder.tv_leave_total_time.setText(String.format("累计时长: %s", DateUtil.minToHour(recordsBean.getApplyTotalMinute())));
        }

        // A new listener is set on each bind so that a recycled row reports the record it
        // currently shows; the anonymous class captures the effectively final recordsBean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeaveRecordClickListener.onLeaveRecordClick(recordsBean.getApplyId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    static class LeaveRecordViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_leave_time, tv_leave_style, tv_leave_name,
                tv_leave_start_time, tv_leave_end_time, tv_leave_total_time;

        public LeaveRecordViewHolder(View itemView) {
            super(itemView);
            tv_leave_time = itemView.findViewById(R.id.tv_leave_time);
            tv_leave_style = itemView.findViewById(R.id.tv_leave_style);
            tv_leave_name = itemView.findViewById(R.id.tv_leave_name);
            tv_leave_start_time = itemView.findViewById(R.id.tv_leave_start_time);
            tv_leave_end_time = itemView.findViewById(R.id.tv_leave_end_time);
            tv_leave_total_time = itemView.findViewById(R.id.tv_leave_total_time);
        }

    }

    /**
     * This field is package-private and stays null until setOnLeaveRecordClickListener is called.
     */
    OnLeaveRecordClickListener onLeaveRecordClickListener;

    public void setOnLeaveRecordClickListener(OnLeaveRecordClickListener onLeaveRecordClickListener) {
        this.onLeaveRecordClickListener = onLeaveRecordClickListener;
    }

    /**
     * The callback receives the apply id string of the tapped record.
     */
    public interface OnLeaveRecordClickListener {
        void onLeaveRecordClick(String applyId);
    }
}
