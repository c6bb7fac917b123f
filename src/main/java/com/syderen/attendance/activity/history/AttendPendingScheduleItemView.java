/*
 * Renders one schedule-type request row. The type number chooses the section labels and whether a
 * holiday name appears, and the bean fills the date, shift type, time, addresses and remark. Beans
 * with attend model 3 also get an out-schedule block, built by setOutInfoList calling setOutInfo
 * once per outside entry to inflate a numbered row. As with the overtime row, the checkbox starts
 * hidden and every change is forwarded to the CheckCallBack from the enclosing card, which
 * controls it through setShowCheckBox and setChecked.
 */
package com.syderen.attendance.activity.history;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.AttendPendingListBean;
import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;
import com.selmeria.common.view.DateUtil;

import java.util.List;

public class AttendPendingScheduleItemView extends ViewContainer {

    public AttendPendingScheduleItemView(final Context context, int scheduleType,
                                         AttendPendingListBean.AttendApplyDetailDTOBean.AttendApplyScheduleDetailDTOSBean bean, AttendPendingItemView.CheckCallBack callBack) {
        super(context);
        this.mCheckCallBack = callBack;

        TextView tv_schedule_date = (TextView) rootView.findViewById(R.id.tv_schedule_date);
        TextView tv_schedule_type = (TextView) rootView.findViewById(R.id.tv_schedule_type);
        TextView tv_holidayName = (TextView) rootView.findViewById(R.id.tv_holidayName);

        checkbox_select = (CheckBox) rootView.findViewById(R.id.checkbox_select);
        TextView tv_schedule_time = (TextView) rootView.findViewById(R.id.tv_schedule_time);
        TextView tv_remark_tip = (TextView) rootView.findViewById(R.id.tv_remark_tip);
        TextView tv_date_tip = (TextView) rootView.findViewById(R.id.tv_date_tip);

        // Hidden first, so only types 10 and 11 with a non-empty holidayName can show it; every
        // other type leaves it hidden.
        tv_holidayName.setVisibility(View.GONE);
        // Types other than 1, 6, 7, 10 and 11 match no branch and keep whatever label text the
        // layout defines.
        if (scheduleType == 1) {//排班申请
            tv_remark_tip.setText("排班说明");
            tv_date_tip.setText("排班日期");
        } else if (scheduleType == 6) {//取消排班
            tv_remark_tip.setText("取消排班说明");
            tv_date_tip.setText("排班日期");
        } else if (scheduleType == 7) {//取消派班
            tv_remark_tip.setText("取消派班说明");
            tv_date_tip.setText("派班日期");
        } else if (scheduleType == 10) {//加班申请
            if (!TextUtils.isEmpty(bean.holidayName)){
                tv_holidayName.setVisibility(View.VISIBLE);
                tv_holidayName.setText("(" + bean.holidayName + ")");
            }
            tv_remark_tip.setText("加班说明");
            tv_date_tip.setText("加班日期");
        } else if (scheduleType == 11) {//取消加班申请
            if (!TextUtils.isEmpty(bean.holidayName)){
                tv_holidayName.setVisibility(View.VISIBLE);
                tv_holidayName.setText("(" + bean.holidayName + ")");
            }
            tv_remark_tip.setText("取消加班说明");
            tv_date_tip.setText("取消加班日期");
        }

        LinearLayout ll_start_address = (LinearLayout) rootView.findViewById(R.id.ll_start_address);
        TextView tv_start_address_tip = (TextView) rootView.findViewById(R.id.tv_start_address_tip);
        TextView tv_start_address = (TextView) rootView.findViewById(R.id.tv_start_address);

        LinearLayout ll_schedule_out = (LinearLayout) rootView.findViewById(R.id.ll_schedule_out);
        LinearLayout ll_out_type = (LinearLayout) rootView.findViewById(R.id.ll_out_type);
        TextView tv_out_type = (TextView) rootView.findViewById(R.id.tv_out_type);
        LinearLayout ll_container_out_schedule = (LinearLayout) rootView.findViewById(R.id.ll_container_out_schedule);

        TextView tv_end_address = (TextView) rootView.findViewById(R.id.tv_end_address);

        TextView tv_remark = (TextView) rootView.findViewById(R.id.tv_remark);


        tv_schedule_date.setText(bean.getAttendDate() + " " + bean.getWeekDate());
        tv_schedule_type.setText(bean.getShowTypeText());
        tv_schedule_time.setText(bean.getShowScheduleTime());
        // The start-address row appears only when the name is non-empty. The model check below
        // changes its label, but an empty name keeps the row hidden for every model.
        if (!TextUtils.isEmpty(bean.getStartLocationName())) {
            tv_start_address.setText( bean.getStartLocationName());
            ll_start_address.setVisibility(View.VISIBLE);
        } else {
            ll_start_address.setVisibility(View.GONE);
        }

        // Attend model 3 is the only one with an out-schedule section, and tv_end_address is
        // written only in this branch. For any other model the block is hidden and the address
        // label reads as an attendance address.
        if (bean.getAttendModelId() == 3) {
            tv_start_address_tip.setText("起始地址:");
            ll_schedule_out.setVisibility(View.VISIBLE);
            tv_out_type.setText(bean.getShowOutSideTypeText());
            if (bean.getAttendApplyScheduleOutsideDTOList() != null && bean.getAttendApplyScheduleOutsideDTOList().size() > 0) {
                setOutInfoList(ll_container_out_schedule, bean.getAttendApplyScheduleOutsideDTOList());
                // The outside type shows with the list. With no list, both stay hidden.
                ll_out_type.setVisibility(View.VISIBLE);
                ll_container_out_schedule.setVisibility(View.VISIBLE);
            } else {
                ll_out_type.setVisibility(View.GONE);
                ll_container_out_schedule.setVisibility(View.GONE);
            }
            tv_end_address.setText(bean.getEndLocationName());
        } else {
            tv_start_address_tip.setText("出勤地址:");
            ll_schedule_out.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty covers both null and an empty string, so either case shows the
        // placeholder instead of a blank field.
        if (TextUtils.isEmpty(bean.getReMark())) {
            tv_remark.setText("无");
        } else {
            tv_remark.setText(bean.getReMark());
        }
        checkbox_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCheckCallBack.callback(isChecked);
            }
        });
        // showCheckBox is still false here, so the checkbox stays GONE until the card calls
        // setShowCheckBox(true).
        showCheckBox();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_schedule_period_pending;
    }

    /**
     * As in the overtime row, these initializers run after super(context) returns and before the
     * constructor body uses them.
     */
    AttendPendingItemView.CheckCallBack mCheckCallBack;
    CheckBox checkbox_select;
    boolean showCheckBox = false;

    public void setShowCheckBox(boolean show) {
        showCheckBox = show;
        showCheckBox();
    }

    public void showCheckBox() {
        if (showCheckBox) {
            checkbox_select.setVisibility(View.VISIBLE);
        } else {
            checkbox_select.setVisibility(View.GONE);
        }
    }

    public void setChecked(boolean ifChecked) {
        checkbox_select.setChecked(ifChecked);
    }

    /**
     * Clears the container first so rebuilding does not append to old rows, then numbers the
     * entries from 1 in list order; three entries get the labels 1, 2 and 3.
     */
    private void setOutInfoList(LinearLayout ll_container_out_schedule, List<AttendPendingListBean.AttendApplyDetailDTOBean.AttendApplyScheduleDetailDTOSBean.AttendApplyScheduleOutsideDTOListBean> lists) {
        int index = 1;
        ll_container_out_schedule.removeAllViews();
        for (AttendPendingListBean.AttendApplyDetailDTOBean.AttendApplyScheduleDetailDTOSBean.AttendApplyScheduleOutsideDTOListBean item : lists) {
            setOutInfo(ll_container_out_schedule, index, item);
            index++;
        }
    }

    private void setOutInfo(LinearLayout ll_container_out_schedule, int index, AttendPendingListBean.AttendApplyDetailDTOBean.AttendApplyScheduleDetailDTOSBean.AttendApplyScheduleOutsideDTOListBean info) {
        // Inflating with a null parent ignores the layout params of the item's root, so addView
        // below applies the container's default params.
        View view = LayoutInflater.from(ll_container_out_schedule.getContext()).inflate(R.layout.item_schedule_approval_period_out, null);
        LinearLayout ll_schedule_time = (LinearLayout) view.findViewById(R.id.ll_schedule_time);
        TextView tv_schedule_time_tip = (TextView) view.findViewById(R.id.tv_schedule_time_tip);
        TextView tv_schedule_time = (TextView) view.findViewById(R.id.tv_schedule_time);
        LinearLayout ll_start_address = (LinearLayout) view.findViewById(R.id.ll_start_address);
        TextView tv_start_address_tip = (TextView) view.findViewById(R.id.tv_start_address_tip);
        TextView tv_start_address = (TextView) view.findViewById(R.id.tv_start_address);

        // The middle-period row needs both times. If either is null or empty the row is hidden and
        // DateUtil.getDeviation is not called, so it only ever receives two non-empty strings.
        if (TextUtils.isEmpty(info.getStartTime()) || TextUtils.isEmpty(info.getEndTime())) {
            ll_schedule_time.setVisibility(View.GONE);
        } else {
            ll_schedule_time.setVisibility(View.VISIBLE);
            // Index 2, for example, gives the label "中间时段2:", followed by start-end and the span
            // computed by getDeviation and formatted by formatTime.
            tv_schedule_time_tip.setText("中间时段" + index + ":");
            int time = DateUtil.getDeviation(info.getStartTime(), info.getEndTime());
            tv_schedule_time.setText(info.getStartTime() + "-" + info.getEndTime() + " " + DateUtil.formatTime(time));
        }
        // The address label and name are written whether or not the time row is hidden.
        tv_start_address_tip.setText("中间地址" + index + ":");
        tv_start_address.setText(info.getStartLocationName());//中间地址就是开始位置名称就行
        ll_container_out_schedule.addView(view);
    }

}
