/*
 * Builds one schedule row for a cancel-apply list from a ScheduleListBean: the date label, the
 * formatted date with its weekday, the shift type on its colour, the time, and an address shown
 * only when present. The checkbox and ll_select_bg start from schedule.isChecked. The listener
 * then writes every later toggle back into the same bean, so the caller reads the user's choice
 * from the bean. When isShowCheckView is false, the checkbox ends up GONE and ll_select_bg
 * disabled.
 */
package com.syderen.attendance.view.schedule;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.CancelScheduleApplyBean;
import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;
import com.selmeria.common.picker.TimeUtils;
import com.selmeria.common.view.DateUtil;

public class DispatchlReceiveApplyItemView extends ViewContainer {

    /**
     * Kept as a field so setChecked can reach it after construction; every other view is a
     * constructor local.
     */
    CheckBox checkbox_select;

    @Override
    protected int getLayoutResource() {
        return R.layout.item_schedule_cancel_apply_period;
    }


    public DispatchlReceiveApplyItemView(Context context,String dateTip,String dateWeek, CancelScheduleApplyBean.ScheduleListBean schedule) {
        super(context);
        TextView tv_date_tip = rootView.findViewById(R.id.tv_date_tip);
        TextView tv_schedule_date = rootView.findViewById(R.id.tv_schedule_date);
        TextView tv_schedule_type = rootView.findViewById(R.id.tv_schedule_type);
        TextView tv_schedule_type_new = rootView.findViewById(R.id.tv_schedule_type_new);
        checkbox_select = rootView.findViewById(R.id.checkbox_select);
        TextView tv_schedule_time = rootView.findViewById(R.id.tv_schedule_time);
        if (schedule.isShowCheckView){
            //是否显示复选框
            checkbox_select.setVisibility(View.VISIBLE);
        }else {
            checkbox_select.setVisibility(View.INVISIBLE);
        }
        LinearLayout ll_start_address = rootView.findViewById(R.id.ll_start_address);
        LinearLayout ll_select_bg = rootView.findViewById(R.id.ll_select_bg);
        TextView tv_start_address_tip = rootView.findViewById(R.id.tv_start_address_tip);
        TextView tv_start_address = rootView.findViewById(R.id.tv_start_address);
        // A dateTip of "X" is shown as "X:".
        tv_date_tip.setText(dateTip + ":");
        // attendDate must hold a numeric timestamp as text, because a null or non-numeric value
        // makes Long.parseLong throw. The weekday is computed from the formatted string, so
        // dateToWeek must accept what formatPhotoDate produces.
        String date = TimeUtils.formatPhotoDate(Long.parseLong(schedule.attendDate));
        tv_schedule_date.setText(date + " " + DateUtil.dateToWeek(date));
        tv_schedule_type.setText(schedule.getShowTypeText());
        tv_schedule_type_new.setText(schedule.getShowTypeText());
        /**
         * 班次类型 背景色
         * */
        tv_schedule_type.setBackgroundColor(Color.parseColor(schedule.getShowTypeColor()));
        tv_schedule_time.setText(schedule.getShowScheduleTime());
        // A null or empty name collapses the whole address row with GONE, so no blank label is
        // left behind.
        if (!TextUtils.isEmpty(schedule.getStartLocationName())){
            tv_start_address.setText(schedule.getStartLocationName());
            ll_start_address.setVisibility(View.VISIBLE);
        }else {
            ll_start_address.setVisibility(View.GONE);
        }

        // The label here is fixed, with no switch on the attend model.
        tv_start_address_tip.setText("考勤地址:");

        // The initial value is applied before the listener exists, so it does not write back;
        // ll_select_bg is set to match it here.
        checkbox_select.setChecked(schedule.isChecked);
        ll_select_bg.setEnabled(schedule.isChecked);
        checkbox_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs on taps and on setChecked calls that change the state, keeping the bean
                // flag and the row's enabled state in step.
                schedule.isChecked = isChecked;
                ll_select_bg.setEnabled(isChecked);
            }
        });
        //是否显示复选框
        if (!schedule.isShowCheckView){
            // Runs after the listener is attached and replaces the earlier INVISIBLE, so a hidden
            // checkbox takes no space. The background also stays disabled even when isChecked was
            // true.
            checkbox_select.setVisibility(View.GONE);
            ll_select_bg.setEnabled(false);
        }


    }

    /**
     * A change of state goes through the listener, so schedule.isChecked and ll_select_bg follow
     * it; passing the current value does nothing.
     */
    public void setChecked(boolean checked) {
        checkbox_select.setChecked(checked);
    }
}
