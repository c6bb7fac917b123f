/*
 * A single leave time slot row: the user picks a start and end time through a picker dialog and
 * the row shows the resulting duration. Times are kept as separate hour and minute fields and
 * compared as minutes since midnight. The picker callback rejects times outside the office hours
 * of an optional AttendGroupSetBean. It also rejects times that AskLeaveModeView reports as
 * already covered, and gaps shorter than 30 minutes. getSchduleTime repeats the interval checks
 * and turns the slot into a zero-padded "HH:mm" TimeDTOSBean.
 */
package com.syderen.attendance.view.schedule;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syderen.attendance.bean.AttendGroupSetBean;
import com.syderen.attendance.view.schedule.entity.AskLeaveApplyBean;
import com.selmeria.attendance.R;
import com.selmeria.attendance.entity.Period;
import com.selmeria.base.ViewContainer;
import com.selmeria.common.fragment.HourMinPickerDialogFragment;
import com.selmeria.common.view.DateUtil;

public class AskLeaveModeChildView extends ViewContainer implements View.OnClickListener {

    ImageView iv_num_bg;
    TextView tv_num;
    ImageView iv_close;
    TextView tv_time_start;
    TextView tv_time_end;
    TextView tv_time_length;
    /**
     * Zero-based slot index; setId shows it as index + 1.
     */
    int index;
    /**
     * All four fields start at 0, so 0 minutes doubles as "not picked yet" in the checks below.
     */
    int startHour = 0;
    int startMinute = 0;
    int endHour = 0;
    int endMinute = 0;
    AskLeaveModeView modeView;
    OnClickScheduleMode modeCallback;
	AttendGroupSetBean mAttendGroupSetBean;

    public AskLeaveModeChildView(Context context,AskLeaveModeView modeView) {
        super(context);
        this.modeView = modeView;

        iv_num_bg = rootView.findViewById(R.id.iv_num_bg);
        tv_num = rootView.findViewById(R.id.tv_num);
        iv_close = rootView.findViewById(R.id.iv_close);
        tv_time_start = rootView.findViewById(R.id.tv_time_start);
        tv_time_end = rootView.findViewById(R.id.tv_time_end);
        tv_time_length = rootView.findViewById(R.id.tv_time_length);

        iv_close.setOnClickListener(this);
        tv_time_start.setOnClickListener(this);
        tv_time_end.setOnClickListener(this);
    }

    public void setId(int id){
        this.index = id;
        tv_num.setText(""+(id+1));
    }

    /**
     * Returns null after a toast when the slot is invalid; for example 09:00–09:20 (540, 560)
     * fails because 570 > 560, while 09:00–10:00 passes.
     */
    public AskLeaveApplyBean.TimeDTOSBean getSchduleTime(){
        int start = startHour * 60 + startMinute;
        int end = endHour * 60 + endMinute;
		
		if(end != 0 && start + 30 > end) {
            showToast("开始时间不能大于结束时间且最小间隔30分钟");
            return null;
        }

        // An unset end (0) always fails here, since start + 30 is at least 30.
        if(start + 30 > end) {
            showToast("结束时间不能小于开始时间且最小间隔30分钟");
            return null;
        }

        if(start == 0 && end == 0) {
            showToast("结束时间不能小于开始时间且最小间隔30分钟");
            return null;
        }

        AskLeaveApplyBean.TimeDTOSBean bean = new AskLeaveApplyBean.TimeDTOSBean();
        bean.setStartTime(getShowTime(startHour,startMinute));
        bean.setEndTime(getShowTime(endHour,endMinute));
        return bean;

    }

    /**
     * Pads hour and minute to two digits, so (9, 5) becomes "09:05" and (14, 30) becomes "14:30".
     */
    private String getShowTime(int h,int m){
        String showValue = "";
        if(h < 10){
            showValue = showValue + "0" + h;
        }else{
            showValue = showValue + h;
        }

        //分钟补零
        if(m < 10){
            showValue = showValue + ":" + "0" + m;
        }else{
            showValue = showValue + ":" + m;
        }

        return showValue;
    }

    public void hideDeleteBtn(){
        iv_num_bg.setVisibility(View.INVISIBLE);
        tv_num.setVisibility(View.INVISIBLE);
        iv_close.setVisibility(View.INVISIBLE);
    }

    public void showDeleteBtn(){
        iv_num_bg.setVisibility(View.VISIBLE);
        tv_num.setVisibility(View.VISIBLE);
        iv_close.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // A delete click is forwarded to the registered callback and ignored if none is set; the
        // time labels open the picker for their own end of the slot.
        int viewId = v.getId();
        if (viewId == R.id.iv_close) {
            if(modeCallback != null) {
                modeCallback.onDelete();
            }
        } else if (viewId == R.id.tv_time_start) {
            selectDurationTime(true);
        } else if (viewId == R.id.tv_time_end) {
            selectDurationTime(false);
        }
    }

    /**
     * The picker opens on the slot's current values, so a first pick starts at 00:00.
     */
    private void selectDurationTime(boolean isStart) {
        HourMinPickerDialogFragment frag = new HourMinPickerDialogFragment();
        Bundle args = new Bundle();
        if (isStart) {
            args.putInt("hour", startHour);
            args.putInt("minute", startMinute);
        } else {
            args.putInt("hour", endHour);
            args.putInt("minute", endMinute);
        }
        args.putStringArrayList("hours", Period.genHourList());
        args.putStringArrayList("minutes", Period.genMinutePerList());
        frag.setArguments(args);
        frag.setListener(new HourMinPickerDialogFragment.TimePickerListener() {
            @Override
            public void onTimePicked(int hour, int minute) {
                if(mAttendGroupSetBean != null) {
                    // Office hours are checked only when an attendance group setting has been
                    // supplied.
                    if(!mAttendGroupSetBean.isInOfficeTimeRange(hour * 60 + minute)){
                        showToast("请选择正确的办公时间");
                        return;
                    }
                }

                String hour_str = "";
                String minute_str = "";
                if(hour < 10){
                    hour_str = hour_str + "0" + hour;
                }else{
                    hour_str = hour_str + hour;
                }

                //分钟补零
                if(minute < 10){
                    // minute_str already includes hour_str, so it holds the full "HH:mm" label.
                    minute_str = hour_str + ":" + "0" + minute;
                }else{
                    minute_str = hour_str + ":" + minute;
                }

                if(isStart) {
                    int newStartTime = hour * 60 + minute;
                    int newEndTime = endHour * 60 + endMinute;

                    // The overlap check goes to the parent mode view with the candidate time and
                    // the interval it would produce.
                    if(modeView != null && modeView.isInRepeatTimesRange(newStartTime,newStartTime,newEndTime)){
                        showToast("所选时间不能在已存在的时段内");
                        return;
                    }

                    // The gap rule is skipped while the end is still 0, so a start can be chosen
                    // before an end.
                    if(newEndTime != 0 && newStartTime + 30 > newEndTime) {
                        showToast("开始时间不能大于结束时间且最小间隔30分钟");
                        return;
                    }

                    // The fields change only after every check passes; a rejected pick leaves the
                    // earlier time in place.
                    startHour = hour;
                    startMinute = minute;

                    tv_time_start.setText(minute_str);
                    if(mAttendGroupSetBean != null) {
						// With a group setting the shown length comes from calRealDuration;
						// without one it is the plain difference in minutes.
						tv_time_length.setText(DateUtil.formatTime(mAttendGroupSetBean.calRealDuration(newStartTime,newEndTime) ));
					}else{
						tv_time_length.setText(DateUtil.formatTime(newEndTime - newStartTime));
					}

                }else{
                    int newStartTime = startHour * 60 + startMinute;
                    int newEndTime = hour * 60 + minute;

                    if(modeView != null && modeView.isInRepeatTimesRange(newEndTime,newStartTime,newEndTime)){
                        showToast("所选时间不能在已存在的时段内");
                        return;
                    }

                    // The end must be at least 30 minutes after the start; with no start chosen,
                    // 00:30 is the earliest accepted end.
                    if(newStartTime + 30 > newEndTime) {
                        showToast("结束时间不能小于开始时间且最小间隔30分钟");
                        return;
                    }

                    endHour = hour;
                    endMinute = minute;

                    tv_time_end.setText(minute_str);
                    if(mAttendGroupSetBean != null) {
						tv_time_length.setText(DateUtil.formatTime(mAttendGroupSetBean.calRealDuration(newStartTime,newEndTime) ));
					}else{
						tv_time_length.setText(DateUtil.formatTime(newEndTime - newStartTime));
					}
                }
            }
        });
        // The context must be an AppCompatActivity, because the dialog is shown through its
        // support fragment manager.
        frag.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
    }

    public int getStartTime() {
        return startHour * 60 + startMinute;
    }

    public int getEndTime() {
        return endHour * 60 + endMinute;
    }

    public int getId() {
        return index;
    }

    /**
     * Both bounds are inclusive: for a 540–600 slot, times 540 and 600 both return true.
     */
    public boolean isInTimeRange(int time) {
        int curStartTime = startHour * 60 + startMinute;
        int curEndTime = endHour * 60 + endMinute;
        if(curStartTime <= time && time <= curEndTime){
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_ask_leave_mode_child;
    }

    public AttendGroupSetBean getmAttendGroupSetBean() {
        return mAttendGroupSetBean;
    }

    public void setOnClick (OnClickScheduleMode listener){
        modeCallback = listener;
    }

    public void setmAttendGroupSetBean(AttendGroupSetBean mAttendGroupSetBean) {
        this.mAttendGroupSetBean = mAttendGroupSetBean;
    }
}
