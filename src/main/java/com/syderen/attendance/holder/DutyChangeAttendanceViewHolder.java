/*
 * Shows one rest-day schedule in a list row. The constructor looks up the row's views once, and
 * updateData fills them from a DayAttendInfoBean each time the row is bound. The post label is
 * built from the bean's user info, and the time range and planned duration come from the schedule
 * itself. The address block appears only when the schedule names a start place.
 */
package com.syderen.attendance.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.attendance.R;
import com.selmeria.common.entity.DayAttendInfoBean;
import com.selmeria.common.entity.DayAttendUserInfoBean;
import com.selmeria.common.view.DateUtil;

import java.text.MessageFormat;

/**
 * One row of the day's rest-day (调休) schedules: post, time range, duration, place and state.
 * Read-only; it offers no sign-in buttons.
 */
public class DutyChangeAttendanceViewHolder extends RecyclerView.ViewHolder {

    private final TextView tv_post_label;
    private final TextView tv_period_time;
    private final TextView tv_period_duration;
    private final TextView tv_location;
    private final TextView tv_state;
    private final LinearLayout ll_address_body;

    public DutyChangeAttendanceViewHolder(View itemView) {
        super(itemView);
        tv_post_label = itemView.findViewById(R.id.tv_post_label);
        tv_period_time = itemView.findViewById(R.id.tv_period_time);
        tv_period_duration = itemView.findViewById(R.id.tv_period_duration);
        tv_location = itemView.findViewById(R.id.tv_location);
        tv_state = itemView.findViewById(R.id.tv_state);
        ll_address_body = itemView.findViewById(R.id.ll_address_body);
    }

    /**
     * Rebinds every view for one schedule; a null bean leaves the row as it was.
     */
    public void updateData(Context context, DayAttendInfoBean bean) {
        if (bean == null) {
            return;
        }
        DayAttendUserInfoBean userInfoBean = bean.getUserInfo();
        // Starts empty, so a schedule without user info clears the label left by the row's
        // previous schedule instead of keeping it.
        String postName = "";
        if (userInfoBean != null) {
            postName = userInfoBean.getOrgName() + "/" + userInfoBean.getDepartmentName() + "/" + userInfoBean.getPostName();
        }
        tv_post_label.setText(postName);
        // Joins the two times around " - ", so a start of 08:00 and an end of 17:00 give "08:00 -
        // 17:00".
        tv_period_time.setText(MessageFormat.format("{0} - {1}", bean.getStartTime(), bean.getEndTime()));
        tv_period_duration.setText(DateUtil.formatTime(bean.getPlanMinute()));
        // A null or empty start place hides the whole address block; tv_location then keeps its
        // old text, but it is not visible.
        if (bean.getStartLocationName() == null || bean.getStartLocationName().isEmpty()) {
            ll_address_body.setVisibility(View.GONE);
        } else {
            ll_address_body.setVisibility(View.VISIBLE);
            tv_location.setText(bean.getStartLocationName());
        }
        tv_state.setText(bean.getStatusName());
    }
}
