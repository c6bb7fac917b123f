/*
 * Edits one numbered time slot of a schedule: two tappable labels open an hour/minute picker, and
 * each pick is checked against the office range from AttendGroupSetBean when set, against other
 * slots through the ExtraTimeModeView passed in, and against a 30-minute minimum gap. Only then do
 * the hour and minute fields, labels and length text change, and a TimeChangeBean is posted on the
 * default EventBus. Times are compared as minutes since midnight. Callers read the slot through
 * getSchduleTime or getSelectTime, which return a TimeDTOSBean or null, and learn of delete taps
 * through the OnClickScheduleMode set with setOnClick.
 */
package com.syderen.attendance.view.schedule.extratime;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syderen.attendance.bean.AttendGroupSetBean;
import com.syderen.attendance.bean.TimeChangeBean;
import com.syderen.attendance.view.schedule.OnClickScheduleMode;
import com.syderen.attendance.view.schedule.entity.SchduleComposeBean;
import com.selmeria.attendance.R;
import com.selmeria.attendance.entity.Period;
import com.selmeria.base.ViewContainer;
import com.selmeria.common.fragment.HourMinPickerDialogFragment;
import com.selmeria.common.view.DateUtil;

import org.greenrobot.eventbus.EventBus;

public class ExtraTimeModeChildView extends ViewContainer implements View.OnClickListener {
    int type;
    /**
     * Row position set through setId; the on-screen number is one higher.
     */
    int id;
    /**
     * Hours and minutes start at 0, and the checks below treat an end of 0 minutes as not yet set,
     * so a real 00:00 end is handled the same way.
     */
    int startHour = 0;
    int startMinute = 0;
    int endHour = 0;
    int endMinute = 0;

    ImageView iv_num_bg;
    TextView tv_num;
    ImageView iv_close;
    TextView tv_time_start;
    TextView tv_time_end;
    TextView tv_time_length;

    ExtraTimeModeView modeView;
    OnClickScheduleMode modeCallback;

    /**
     * When set, picked times must fall in the office range it reports, and durations come from its
     * calRealDuration instead of plain subtraction.
     */
    AttendGroupSetBean mAttendGroupSetBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.view_schedule_compose_mode_child;
    }


    /**
     * Leaves all four time fields at 0 and does not write the time labels, so the layout's own
     * text shows until the user picks.
     */
    public ExtraTimeModeChildView(Context context, ExtraTimeModeView modeView, int type) {
        super(context);
        this.modeView = modeView;
        this.type = type;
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

    /**
     * Same view setup as the other constructor, then fills the labels; for 9:05 to 10:30 they read
     * 09:05 and 10:30, and the length is DateUtil.formatTime(630 - 545), that is formatTime(85).
     */
    public ExtraTimeModeChildView(Context context, ExtraTimeModeView modeView, int type, int startHour, int startMinute, int endHour, int endMinute) {
        super(context);
        this.modeView = modeView;
        this.type = type;
        iv_num_bg = rootView.findViewById(R.id.iv_num_bg);
        tv_num = rootView.findViewById(R.id.tv_num);
        iv_close = rootView.findViewById(R.id.iv_close);
        tv_time_start = rootView.findViewById(R.id.tv_time_start);
        tv_time_end = rootView.findViewById(R.id.tv_time_end);
        tv_time_length = rootView.findViewById(R.id.tv_time_length);

        iv_close.setOnClickListener(this);
        tv_time_start.setOnClickListener(this);
        tv_time_end.setOnClickListener(this);
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        String timeStart = startHour < 10 ? "0" + startHour : startHour + "";
        timeStart += startMinute < 10 ? ":0" + startMinute : ":" + startMinute;
        tv_time_start.setText(timeStart);

        timeStart = endHour < 10 ? "0" + endHour : endHour + "";
        timeStart += endMinute < 10 ? ":0" + endMinute : ":" + endMinute;
        tv_time_end.setText(timeStart);
        tv_time_length.setText(DateUtil.formatTime((endHour * 60 + endMinute) - (startHour * 60 + startMinute)));
    }


    public void setId(int id) {
        this.id = id;
        // id + 1 is added as ints before the string join, so id 0 shows 1.
        tv_num.setText(id + 1 + "");
    }

    /**
     * Builds the slot for saving, or shows a toast and returns null. An end that is set but less
     * than 30 minutes after the start, such as 540 to 560, fails the first check; an unset end of
     * 0 always fails the second, since start + 30 is at least 30.
     */
    public SchduleComposeBean.TimeDTOSBean getSchduleTime() {
        int startTime = startHour * 60 + startMinute;
        int endTime = endHour * 60 + endMinute;
        if (endTime != 0 && (startTime + 30) > endTime) {
            showToast("开始时间不能大于结束时间且最小间隔30分钟");
            return null;
        }
        if ((startTime + 30) > endTime) {
            showToast("结束时间不能小于开始时间且最小间隔30分钟");
            return null;
        }
        if (startTime == 0 && endTime == 0) {
            showToast("结束时间不能小于开始时间且最小间隔30分钟");
            return null;
        }
        SchduleComposeBean.TimeDTOSBean timeDTOSBean = new SchduleComposeBean.TimeDTOSBean();
        timeDTOSBean.setStartTime(getShowTime(startHour, startMinute));
        timeDTOSBean.setEndTime(getShowTime(endHour, endMinute));
        // Plain minute difference that ignores mAttendGroupSetBean, unlike getSelectTime.
        timeDTOSBean.setDiffTime((endHour * 60 + endMinute) - (startHour * 60 + startMinute));
        return timeDTOSBean;
    }

    /**
     * Same checks as getSchduleTime but without toasts, so the current slot can be read without
     * messages appearing.
     */
    public SchduleComposeBean.TimeDTOSBean getSelectTime() {
        int startTime = startHour * 60 + startMinute;
        int endTime = endHour * 60 + endMinute;
        if (endTime != 0 && (startTime + 30) > endTime) {
            return null;
        }
        if ((startTime + 30) > endTime) {
            return null;
        }
        if (startTime == 0 && endTime == 0) {
            return null;
        }
        SchduleComposeBean.TimeDTOSBean timeDTOSBean = new SchduleComposeBean.TimeDTOSBean();
        timeDTOSBean.setStartTime(getShowTime(startHour, startMinute));
        timeDTOSBean.setEndTime(getShowTime(endHour, endMinute));
        // With group settings the duration is whatever calRealDuration returns for the two minute
        // values, cast to int.
        if (mAttendGroupSetBean != null) {
            timeDTOSBean.setDiffTime((int) mAttendGroupSetBean.calRealDuration(startTime, endTime));
        } else {
            timeDTOSBean.setDiffTime((endHour * 60 + endMinute) - (startHour * 60 + startMinute));
        }
        return timeDTOSBean;
    }

    /**
     * Pads hour and minute to two digits, so (7, 5) gives 07:05; it formats end times too, despite
     * the parameter names.
     */
    private String getShowTime(int startHour, int startMinute) {
        String timeStart = startHour < 10 ? "0" + startHour : startHour + "";
        timeStart += startMinute < 10 ? ":0" + startMinute : ":" + startMinute;
        return timeStart;
    }

    /**
     * INVISIBLE keeps the space these views take, so rows stay aligned whether or not the delete
     * control shows.
     */
    public void hideDeleteBtn() {
        iv_num_bg.setVisibility(View.INVISIBLE);
        tv_num.setVisibility(View.INVISIBLE);
        iv_close.setVisibility(View.INVISIBLE);
    }

    public void showDeleteBtn() {
        iv_num_bg.setVisibility(View.VISIBLE);
        tv_num.setVisibility(View.VISIBLE);
        iv_close.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Delete only reports to the callback; the row does not remove itself, and nothing happens
        // when no callback is set.
        if (viewId == R.id.iv_close) {
            if (modeCallback != null) {
                modeCallback.onDelete();
            }
        } else if (viewId == R.id.tv_time_start) {
            selectDurationTime(true);
        } else if (viewId == R.id.tv_time_end) {
            selectDurationTime(false);
        }
    }

    /**
     * Opens an hour/minute picker seeded with the current start or end; a pick is stored only if
     * it passes every check below, otherwise the old values and labels stay.
     */
    private void selectDurationTime(final boolean isStart) {
        HourMinPickerDialogFragment fragment = new HourMinPickerDialogFragment();
        Bundle bundle = new Bundle();
        if (isStart) {
            bundle.putInt("hour", startHour);
            bundle.putInt("minute", startMinute);
        } else {
            bundle.putInt("hour", endHour);
            bundle.putInt("minute", endMinute);
        }
        bundle.putStringArrayList("hours", Period.genHourList());
        bundle.putStringArrayList("minutes", Period.genMinutePerList());
        fragment.setArguments(bundle);
        fragment.setListener(new HourMinPickerDialogFragment.TimePickerListener() {
            @Override
            public void onTimePicked(int hour, int minute) {
                if (mAttendGroupSetBean != null) {
                    if (!mAttendGroupSetBean.isInOfficeTimeRange(hour * 60 + minute)) {
                        showToast("请选择正确的办公时间");
                        return;
                    }
                }
                String text = hour < 10 ? ("0" + hour) : ("" + hour);
                text += minute < 10 ? (":0" + minute) : (":" + minute);
                if (isStart) {
                    int start = hour * 60 + minute;
                    int end = endHour * 60 + endMinute;
                    // Asks the ExtraTimeModeView whether the new start clashes with other slots,
                    // passing the new start and the span it would form with the current end.
                    if (modeView != null && modeView.isInRepeatTimesRange(start, start, end)) {
                        showToast("所选时间不能在已存在的时段内");
                    } else if (end != 0 && (start + 30) > end) {
                        showToast("开始时间不能大于结束时间且最小间隔30分钟");
                    } else {
                        startHour = hour;
                        startMinute = minute;
                        tv_time_start.setText(text);
                        if (mAttendGroupSetBean != null) {
                            tv_time_length.setText(DateUtil.formatTime((int) mAttendGroupSetBean.calRealDuration(start, end)));
                        } else {
                            tv_time_length.setText(DateUtil.formatTime(end - start));
                        }
                        // Posted only after a pick is stored; a start change posts false and an
                        // end change posts true.
                        EventBus.getDefault().post(new TimeChangeBean(!isStart));
                    }
                } else {
                    int start = startHour * 60 + startMinute;
                    int end = hour * 60 + minute;
                    if (modeView != null && modeView.isInRepeatTimesRange(end, start, end)) {
                        showToast("所选时间不能在已存在的时段内");
                    } else if ((start + 30) > end) {
                        showToast("结束时间不能小于开始时间且最小间隔30分钟");
                    } else {
                        endHour = hour;
                        endMinute = minute;
                        tv_time_end.setText(text);
                        if (mAttendGroupSetBean != null) {
                            tv_time_length.setText(DateUtil.formatTime((int) mAttendGroupSetBean.calRealDuration(start, end)));
                        } else {
                            tv_time_length.setText(DateUtil.formatTime(end - start));
                        }
                        EventBus.getDefault().post(new TimeChangeBean(!isStart));
                    }
                }
            }
        });
        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        fragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
    }


    /**
     * 判断时间 是否存在此时段
     */
    public boolean isInTimeRange(int time) {
        // Both ends are inclusive, so for 9:00 to 10:00 both 540 and 600 count as inside.
        if (getStartTime() <= time && time <= getEndTime()) {
            return true;
        }
        return false;
    }

    /**
     * Minutes since midnight; 0 while the end has not been set.
     */
    public int getEndTime() {
        return endHour * 60 + endMinute;
    }

    public int getId() {
        return id;
    }

    public int getStartTime() {
        return startHour * 60 + startMinute;
    }

    public AttendGroupSetBean getmAttendGroupSetBean() {
        return mAttendGroupSetBean;
    }


    public void setOnClick(OnClickScheduleMode onClickScheduleMode) {
        this.modeCallback = onClickScheduleMode;
    }

    public void setmAttendGroupSetBean(AttendGroupSetBean mAttendGroupSetBean) {
        this.mAttendGroupSetBean = mAttendGroupSetBean;
    }
}
