/*
 * Fills one row of a cancel-approval list from an AttendApplyDetailInfoDTOSBean, with a
 * caller-supplied label before the date. It shows the date and weekday, the shift type on its
 * colour, the time, and a start address when present. For attendModelId 3 it also fills the out
 * type, appends one numbered row per middle segment and sets the end address, while other models
 * hide that section. The checkbox is seeded from schedule.isChecked, and each later change, from a
 * tap or from setChecked, is written back into the bean.
 */
package com.syderen.attendance.view.schedule;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.ScheduleApprovalBean;
import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;
import com.selmeria.common.view.DateUtil;

import java.util.List;

public class ScheduleCancelApprovalItemView extends ViewContainer {

    /**
     * Field so setChecked can reach the checkbox after construction.
     */
    CheckBox checkbox_select;

    /**
     * Every lookup in the constructor relies on this layout holding its id; a missing id leaves a
     * null view, and the first setter call on it throws.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.item_schedule_cancel_approval_period;
    }


    public ScheduleCancelApprovalItemView(Context context, String dateTip, ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean schedule) {
        super(context);
        TextView tv_date_tip = rootView.findViewById(R.id.tv_date_tip);
        TextView tv_schedule_date = rootView.findViewById(R.id.tv_schedule_date);
        TextView tv_schedule_type = rootView.findViewById(R.id.tv_schedule_type);
        checkbox_select = rootView.findViewById(R.id.checkbox_select);
        TextView tv_schedule_time = rootView.findViewById(R.id.tv_schedule_time);
        LinearLayout ll_start_address = rootView.findViewById(R.id.ll_start_address);
        TextView tv_start_address_tip = rootView.findViewById(R.id.tv_start_address_tip);
        TextView tv_start_address = rootView.findViewById(R.id.tv_start_address);


        LinearLayout ll_schedule_out = rootView.findViewById(R.id.ll_schedule_out);
        //外出类型
        TextView tv_out_type = rootView.findViewById(R.id.tv_out_type);
        //中间段
        LinearLayout ll_container_out_schedule = rootView.findViewById(R.id.ll_container_out_schedule);
        //终点地址
         TextView tv_end_address = rootView.findViewById(R.id.tv_end_address);
         //备注
        TextView tv_remark = rootView.findViewById(R.id.tv_remark);





        // A dateTip of "X" is shown as "X:".
        tv_date_tip.setText(dateTip + ":");

        tv_schedule_date.setText(schedule.getAttendDate() + " " + schedule.getWeekDate());
        // getShowTypeColor must return a string Color.parseColor accepts, such as "#RRGGBB";
        // anything else, null included, throws before the rest of the row is filled.
        tv_schedule_type.setText(schedule.getShowTypeText());
        //背景
        tv_schedule_type.setBackgroundColor(Color.parseColor(schedule.getShowTypeColor()));
        tv_schedule_time.setText(schedule.getShowScheduleTime());
        //起始地址
        if (!TextUtils.isEmpty(schedule.getStartLocationName())){
            tv_start_address.setText(schedule.getStartLocationName());
            ll_start_address.setVisibility(View.VISIBLE);
        }else {
            ll_start_address.setVisibility(View.GONE);
        }



        // Only the surrounding out section is toggled here; the segment container keeps the
        // visibility the layout gives it and just receives rows.
        if (schedule.getAttendModelId() == 3){
            tv_start_address_tip.setText("起始地址:");
            //外出
            ll_schedule_out.setVisibility(View.VISIBLE);
            // A null or empty middle list adds no rows.
            tv_out_type.setText(schedule.getShowOutSideTypeText());
            //中间段
            setOutInfoList(ll_container_out_schedule, schedule.getAttendApplyScheduleOutsideDTOList());
            // The end address is written as given, with no empty check.
            tv_end_address.setText(schedule.getEndLocationName());
        }else {
            tv_start_address_tip.setText("考勤地址:");
            //其他
            ll_schedule_out.setVisibility(View.GONE);

        }

        // The remark is filled for every model.
        tv_remark.setText(schedule.getRemark());


        // Seeded before the listener exists, so construction leaves the bean untouched.
        checkbox_select.setChecked(schedule.isChecked);
        checkbox_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                schedule.isChecked = isChecked;
            }
        });


    }

    /**
     * A change of state runs the listener and updates schedule.isChecked; passing the current
     * value is a no-op.
     */
    public void setChecked(boolean checked) {
        checkbox_select.setChecked(checked);
    }



    /**
     * Labels are 1-based, and a null list adds no rows. Rows are
     * appended to a container that is never cleared.
     */
    private void setOutInfoList(LinearLayout llContainerOutSchedule,
                                List<ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean.AttendApplyScheduleOutsideDTOListBean> outSideList) {
        if (outSideList == null) {
            return;
        }
        int outNUm = 1;
        for (ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean.AttendApplyScheduleOutsideDTOListBean outBean : outSideList) {
            setOutInfo(llContainerOutSchedule, outNUm, outBean);
            outNUm++;
        }
    }

    private void setOutInfo(LinearLayout llContainerOutSchedule, int index,
                            ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean.AttendApplyScheduleOutsideDTOListBean outSideDTOListBean) {
        // Each call inflates a fresh row with no parent, so the item root's layout_ attributes are
        // dropped and addView applies the container's defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.item_schedule_approval_period_out, null);
        LinearLayout ll_schedule_time = view.findViewById(R.id.ll_schedule_time);
        TextView tv_schedule_time_tip = view.findViewById(R.id.tv_schedule_time_tip);
        TextView tv_schedule_time = view.findViewById(R.id.tv_schedule_time);
        LinearLayout ll_start_address = view.findViewById(R.id.ll_start_address);
        TextView tv_start_address_tip = view.findViewById(R.id.tv_start_address_tip);
        TextView tv_start_address = view.findViewById(R.id.tv_start_address);

        // Both times must be non-empty for the time line to show; otherwise only the numbered
        // address line is visible for this segment.
        if (TextUtils.isEmpty(outSideDTOListBean.getStartTime()) || TextUtils.isEmpty(outSideDTOListBean.getEndTime())) {
            ll_schedule_time.setVisibility(View.GONE);
        } else {
            ll_schedule_time.setVisibility(View.VISIBLE);
            tv_schedule_time_tip.setText("中间时段" + index + ":");
            // Start S and end E give "S-E " followed by DateUtil.formatTime of getDeviation(S, E).
            int timeDeviation = DateUtil.getDeviation(outSideDTOListBean.getStartTime(),
                    outSideDTOListBean.getEndTime());
            tv_schedule_time.setText(outSideDTOListBean.getStartTime() + "-"
                    + outSideDTOListBean.getEndTime() + " " + DateUtil.formatTime(timeDeviation));
        }
        // The address label carries the same 1-based index as the time label, and the name is set
        // even when null or empty.
        tv_start_address_tip.setText("中间地址" + index + ":");
        tv_start_address.setText(outSideDTOListBean.getStartLocationName());
        llContainerOutSchedule.addView(view);
    }
}
