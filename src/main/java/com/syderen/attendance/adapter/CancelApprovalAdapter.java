/*
 * Binds schedule approval entries into rows of a reusable list adapter. Each row shows the date, a
 * type badge, the time, addresses, a remark and an optional selection checkbox. convert fills one
 * row. For entries with attendance model id 3, it also fills an outside-stop container through
 * setOutInfoList, which inflates one sub-view per stop through setOutInfo. The checkbox writes its
 * state back into the entry's public isChecked field, so the selection lives in the data list, not
 * in the adapter.
 */
package com.syderen.attendance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.ScheduleApprovalBean;
import com.selmeria.attendance.R;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.view.DateUtil;

import java.util.List;

public class CancelApprovalAdapter extends ReuseAdapter<ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean> {

    /**
     * Prefix for the date label; every row shows this value followed by a colon.
     */
    String attendTip;
    /**
     * Reassigned on every convert call, so it only ever refers to the checkbox of the row bound
     * most recently.
     */
    CheckBox checkbox_select;

    /**
     * attendTip is kept for all rows; datas goes to the base adapter together with the period row
     * layout.
     */
    public CancelApprovalAdapter(Context context, String attendTip,List<ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean> datas) {
        super(context, R.layout.item_schedule_cancel_approval_period, datas);
        this.attendTip = attendTip;
    }


    /**
     * Views come from the holder on every bind, so each visibility branch below sets both states
     * to undo whatever a recycled row showed before.
     */
    @Override
    public void convert(int position, ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean schedule, ViewHolder holder) {
        TextView tv_date_tip = (TextView) holder.getView(R.id.tv_date_tip);
        TextView tv_schedule_date = (TextView) holder.getView(R.id.tv_schedule_date);
        TextView tv_schedule_type = (TextView) holder.getView(R.id.tv_schedule_type);
        checkbox_select = (CheckBox) holder.getView(R.id.checkbox_select);

        TextView tv_schedule_time = (TextView) holder.getView(R.id.tv_schedule_time);

        TextView tv_schedule_type_new = (TextView) holder.getView(R.id.tv_schedule_type_new);
        tv_schedule_type_new.setText(schedule.getShowTypeText());


        LinearLayout ll_start_address = (LinearLayout) holder.getView(R.id.ll_start_address);

        TextView tv_start_address_tip = (TextView) holder.getView(R.id.tv_start_address_tip);
        TextView tv_start_address = (TextView) holder.getView(R.id.tv_start_address);

        LinearLayout ll_schedule_out = (LinearLayout) holder.getView(R.id.ll_schedule_out);
        TextView tv_out_type = (TextView) holder.getView(R.id.tv_out_type);
        LinearLayout ll_container_out_schedule = (LinearLayout) holder.getView(R.id.ll_container_out_schedule);

        TextView tv_end_address = (TextView) holder.getView(R.id.tv_end_address);
        TextView tv_remark = (TextView) holder.getView(R.id.tv_remark);

        tv_date_tip.setText(attendTip + ":");
        tv_schedule_date.setText(schedule.getAttendDate() + " " + schedule.getWeekDate());
        tv_schedule_type.setText(schedule.getShowTypeText());
        // getShowTypeColor must return a string that Color.parseColor accepts, such as "#FF8800",
        // or this bind throws.
        tv_schedule_type.setBackgroundColor(Color.parseColor(schedule.getShowTypeColor()));
        tv_schedule_time.setText(schedule.getShowScheduleTime());

        // isShowCheckView is a public field of the entry and decides per row whether the checkbox
        // can be seen at all.
        if (schedule.isShowCheckView) {
            checkbox_select.setVisibility(View.VISIBLE);
        }else {
            checkbox_select.setVisibility(View.GONE);
        }



        // TextUtils.isEmpty treats null and "" alike, so either value hides the whole start
        // address row.
        if (!TextUtils.isEmpty(schedule.getStartLocationName())){
            tv_start_address.setText(schedule.getStartLocationName());
            ll_start_address.setVisibility(View.VISIBLE);
        }else {
            ll_start_address.setVisibility(View.GONE);
        }
        // Model id 3 relabels the start address as the starting address and shows the outside
        // block with its numbered stops and end address. Every other id uses the attendance
        // address label and hides the block.
        if (schedule.getAttendModelId() == 3){  //外出时间
            tv_start_address_tip.setText("起始地址:");
            ll_schedule_out.setVisibility(View.VISIBLE);
            tv_out_type.setText(schedule.getShowOutSideTypeText());
            // A null or empty outside list adds no stops.
            setOutInfoList(ll_container_out_schedule,schedule.getAttendApplyScheduleOutsideDTOList());
            tv_end_address.setText(schedule.getEndLocationName());
        }else {
            tv_start_address_tip.setText("考勤地址:");
            ll_schedule_out.setVisibility(View.GONE);

        }

        tv_remark.setText(schedule.getRemark());

        // Detach the listener of a recycled view so setChecked does not update the previous item
        checkbox_select.setOnCheckedChangeListener(null);
        // setChecked runs while no listener is attached, so restoring the stored state cannot
        // write back into any entry.
        checkbox_select.setChecked(schedule.isChecked);
        // The lambda captures this bind's schedule, so later toggles change only the isChecked of
        // the entry now shown in the row.
        checkbox_select.setOnCheckedChangeListener((buttonView, isChecked) -> schedule.isChecked = isChecked);


    }

    /**
     * Rebuilds the stop list from scratch. removeAllViews comes first because the container
     * belongs to a recycled row and would otherwise keep stops from earlier binds. A null or empty
     * list leaves the container empty.
     */
    private void setOutInfoList(LinearLayout ll_container_out_schedule, List<ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean.AttendApplyScheduleOutsideDTOListBean> attendApplyScheduleOutsideDTOList) {
        ll_container_out_schedule.removeAllViews();
        if (attendApplyScheduleOutsideDTOList == null) {
            return;
        }
        // cnt always equals i + 1, so the first stop is labelled 1, the second 2, and so on.
        int cnt = 1;
        for (int i = 0; i < attendApplyScheduleOutsideDTOList.size(); i++) {
            ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean.AttendApplyScheduleOutsideDTOListBean attendApplyDetailInfo = attendApplyScheduleOutsideDTOList.get(i);
            setOutInfo(ll_container_out_schedule, cnt, attendApplyDetailInfo);
            cnt++;
        }
    }

    /**
     * Inflates one stop view with a null root, so the XML root's layout params are not applied,
     * and addView gives the view default params from the container.
     */
    private void setOutInfo(LinearLayout ll_container_out_schedule, int cnt, ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean.AttendApplyScheduleOutsideDTOListBean attendApplyScheduleOutsideDTOListBean) {
        View item = LayoutInflater.from(ll_container_out_schedule.getContext()).inflate(R.layout.item_schedule_approval_period_out, null);

        LinearLayout ll_schedule_time = item.findViewById(R.id.ll_schedule_time);
        TextView tv_schedule_time_tip = item.findViewById(R.id.tv_schedule_time_tip);
        TextView tv_schedule_time = item.findViewById(R.id.tv_schedule_time);

        LinearLayout ll_start_address = item.findViewById(R.id.ll_start_address);
        TextView tv_start_address_tip = item.findViewById(R.id.tv_start_address_tip);
        TextView tv_start_address = item.findViewById(R.id.tv_start_address);

        // The time line needs both ends. If either start or end is empty, the line is hidden while
        // the address line still shows. Otherwise it reads "start-end" followed by
        // DateUtil.formatTime of the value DateUtil.getDeviation returns for that pair.
        if (TextUtils.isEmpty(attendApplyScheduleOutsideDTOListBean.getStartTime()) || TextUtils.isEmpty(attendApplyScheduleOutsideDTOListBean.getEndTime())) {
            ll_schedule_time.setVisibility(View.GONE);
        } else {
            ll_schedule_time.setVisibility(View.VISIBLE);
            tv_schedule_time_tip.setText("中间时段" + cnt + ":");
            int planMinute = DateUtil.getDeviation(attendApplyScheduleOutsideDTOListBean.getStartTime(), attendApplyScheduleOutsideDTOListBean.getEndTime());
            tv_schedule_time.setText(attendApplyScheduleOutsideDTOListBean.getStartTime() + "-" + attendApplyScheduleOutsideDTOListBean.getEndTime() + " " + DateUtil.formatTime(planMinute));
        }
        // The address label is numbered with the same cnt as the time label, even when the time
        // line is hidden.
        tv_start_address_tip.setText("中间地址" + cnt + ":");
        tv_start_address.setText(attendApplyScheduleOutsideDTOListBean.getStartLocationName());

        // Stops are appended in list order, so their order on screen matches the outside list.
        ll_container_out_schedule.addView(item);
    }


}
