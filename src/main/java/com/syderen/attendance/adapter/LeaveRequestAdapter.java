/*
 * Lists the leave types a user can request, one row per LeaveRequestBean, with the unit mode, the
 * balance figures and an enabled or disabled request button. Each row branches first on whether a
 * balance is set, then on the unit: units 1, 2 and 3 use day labels, and any other unit uses hour
 * labels. When the button ends up enabled, a tap passes the leave type's unit, id, name, staged
 * flag and the remaining-balance text shown in the row to the listener set through
 * setOnRequestLeaveListener.
 */
package com.syderen.attendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.bean.LeaveRequestBean;
import com.selmeria.attendance.R;

import java.util.List;

public class LeaveRequestAdapter extends RecyclerView.Adapter<LeaveRequestAdapter.LeaveViewHolder> {

    private Context mContext;
    private List<LeaveRequestBean> list;

    public LeaveRequestAdapter(Context context, List<LeaveRequestBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public LeaveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_leave_request_info, parent, false);
        return new LeaveViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(LeaveViewHolder holder, int position) {
        LeaveRequestBean leaveRequestBean = list.get(position);
        if (leaveRequestBean == null) {
            return;
        }
        // TextUtils.isEmpty covers both a null and an empty name, and either one shows the
        // placeholder 假期类型.
        holder.tv_leave_type.setText(TextUtils.isEmpty(leaveRequestBean.getLeaveName())?"假期类型":leaveRequestBean.getLeaveName());
        //已设置余额
        if (leaveRequestBean.isIfBalanceSet()) {
            //剩余时长为0
            if (leaveRequestBean.getLeaveMinute() <= 0) {
                // A negative remaining value also ends up here, because the check is less than or
                // equal to zero, so the button is greyed out and disabled.
                holder.tv_vacation_type_enable.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_grey_be_4));
                holder.tv_vacation_type_enable.setEnabled(false);
            } else {//剩余时长不为0
                holder.tv_vacation_type_enable.setBackground(mContext.getResources().getDrawable(R.drawable.select_tv_common_login));
                holder.tv_vacation_type_enable.setEnabled(true);
            }
            // Units 1, 2 and 3 all count as day mode; a unit of 0 or 4, for example, falls into
            // the hour branch.
            if (leaveRequestBean.getUnit() == 1 || leaveRequestBean.getUnit() == 2  || leaveRequestBean.getUnit() == 3) {
                holder.tv_vacation_type.setText("按天请假");
                // Each figure is printed exactly as its getter returns it, followed by the day
                // suffix 天, and this adapter does no unit conversion.
                holder.tv_enjoy_balance.setText(String.format("%s天",leaveRequestBean.getUsableLeaveMinute()));
                holder.tv_cum_request.setText(String.format("%s天",leaveRequestBean.getAccumulationMinute()));
                holder.tv_leave_add.setText(String.format("%s天",leaveRequestBean.getAddMinute()));
                holder.tv_leave_reduce.setText(String.format("%s天",leaveRequestBean.getLessMinute()));
                // The text of tv_enjoy_balance_2 is what a tap later sends as leaveMinute, so a
                // getLeaveMinute of 3 in day mode reaches the listener as the string "3天", suffix
                // included.
                holder.tv_enjoy_balance_2.setText(String.format("%s天",leaveRequestBean.getLeaveMinute()));
            } else {
                holder.tv_vacation_type.setText("按小时请假");
                // The hour branch prints the same getters as the day branch, with only the suffix
                // changed to 小时.
                holder.tv_enjoy_balance.setText(String.format("%s小时",leaveRequestBean.getUsableLeaveMinute()));
                holder.tv_cum_request.setText(String.format("%s小时",leaveRequestBean.getAccumulationMinute()));
                holder.tv_leave_add.setText(String.format("%s小时",leaveRequestBean.getAddMinute()));
                holder.tv_leave_reduce.setText(String.format("%s小时",leaveRequestBean.getLessMinute()));
                holder.tv_enjoy_balance_2.setText(String.format("%s小时",leaveRequestBean.getLeaveMinute()));
            }
        } else {//不限制模式
            // When no balance is set, the button is always enabled with its own blue background,
            // whatever the remaining value is.
            holder.tv_vacation_type_enable.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_blue_fd_4));
            holder.tv_vacation_type_enable.setEnabled(true);
            if (leaveRequestBean.getUnit() == 1 || leaveRequestBean.getUnit() == 2  || leaveRequestBean.getUnit() == 3) {
                holder.tv_vacation_type.setText("按天请假");
                // Both balance fields show 不限 here, so a tap in this mode passes that text instead
                // of a number.
                holder.tv_enjoy_balance.setText("不限");
                holder.tv_cum_request.setText(String.format("%s天",leaveRequestBean.getAccumulationMinute()));
                holder.tv_leave_add.setText(String.format("%s天",leaveRequestBean.getAddMinute()));
                holder.tv_leave_reduce.setText(String.format("%s天",leaveRequestBean.getLessMinute()));
                holder.tv_enjoy_balance_2.setText("不限");
            } else {
                holder.tv_vacation_type.setText("按小时请假");
                holder.tv_enjoy_balance.setText("不限");
                holder.tv_cum_request.setText(String.format("%s小时",leaveRequestBean.getAccumulationMinute()));
                holder.tv_leave_add.setText(String.format("%s小时",leaveRequestBean.getAddMinute()));
                holder.tv_leave_reduce.setText(String.format("%s小时",leaveRequestBean.getLessMinute()));
                holder.tv_enjoy_balance_2.setText("不限");
            }
        }
        //判断按钮使能
        if (holder.tv_vacation_type_enable.isEnabled()) {
            holder.tv_vacation_type_enable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The balance is read from the view at click time, so the listener gets the
                    // text the row shows at that moment.
                    onRequestLeaveListener.onBackLeaveListener(leaveRequestBean.getUnit(),leaveRequestBean.getLeaveId(),leaveRequestBean.getLeaveName(),leaveRequestBean.isIfStages(), holder.tv_enjoy_balance_2.getText().toString());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up the eight TextViews once per inflated row so that binding can reuse them.
     */
    static class LeaveViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_leave_type, tv_vacation_type, tv_vacation_type_enable,
                tv_enjoy_balance, tv_cum_request, tv_leave_add, tv_leave_reduce, tv_enjoy_balance_2;

        public LeaveViewHolder(View itemView) {
            super(itemView);
            tv_leave_type = (itemView.findViewById(R.id.tv_leave_type));
            tv_vacation_type = (itemView.findViewById(R.id.tv_vacation_type));
            tv_vacation_type_enable = (itemView.findViewById(R.id.tv_vacation_type_enable));
            tv_enjoy_balance = (itemView.findViewById(R.id.tv_enjoy_balance));
            tv_cum_request = (itemView.findViewById(R.id.tv_cum_request));
            tv_leave_add = (itemView.findViewById(R.id.tv_leave_add));
            tv_leave_reduce = (itemView.findViewById(R.id.tv_leave_reduce));
            tv_enjoy_balance_2 = (itemView.findViewById(R.id.tv_enjoy_balance_2));
        }

    }
    /**
     * This field is package-private and is called directly from the click handler once it has been
     * set through the setter.
     */
    OnRequestLeaveListener onRequestLeaveListener;

    public void setOnRequestLeaveListener(OnRequestLeaveListener onRequestLeaveListener) {
        this.onRequestLeaveListener = onRequestLeaveListener;
    }

    /**
     * isPhases receives isIfStages, and leaveMinute is the displayed text with its unit suffix or
     * 不限, not a bare count of minutes.
     */
    public interface OnRequestLeaveListener {
        void onBackLeaveListener(int unit,String leaveId,String leaveName,boolean isPhases,String leaveMinute);
    }
}
