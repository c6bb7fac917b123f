/*
 * Edits one time slot for a DispatchModeView: start and end are kept as hour and minute fields,
 * shown as HH:MM with a duration, and changed through an hour-minute picker dialog. Each pick is
 * checked against the office-time range of mAttendGroupSetBean, against other slots through the
 * parent's isInRepeatTimesRange, and against a 30-minute minimum gap before it is stored. A stored
 * change is posted as a TimeChangeBean on the default EventBus. setId sets the shown number, and
 * getSchduleTime or getSelectTime read the slot back, with all times compared as minutes since
 * midnight.
 */
package com.syderen.attendance.view.schedule;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syderen.attendance.bean.AttendGroupSetBean;
import com.syderen.attendance.bean.TimeChangeBean;
import com.syderen.attendance.view.schedule.entity.SchduleComposeBean;
import com.selmeria.attendance.R;
import com.selmeria.attendance.entity.Period;
import com.selmeria.base.ViewContainer;
import com.selmeria.common.fragment.HourMinPickerDialogFragment;
import com.selmeria.common.view.DateUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 描述: 单个调度的view，包含时间段等
 * <p>
 */
public class DispatchModeChildView extends ViewContainer implements View.OnClickListener {
    private static final String TAG = "DispatchModeChildView";
    ImageView iv_num_bg;
    TextView tv_num;
    ImageView iv_close;
    TextView tv_time_start;
    TextView tv_time_end;
    TextView tv_time_length;
    /**
     * Position given by setId; the number shown is one higher.
     */
    int index;
    DispatchModeView modeView;
    /**
     * Null until setOnClick is called; until then the close button does nothing.
     */
    OnClickScheduleMode modeCallback;
    /**
     * All four start at 0, so a row from the short constructor holds 00:00 to 00:00 until the user
     * picks times.
     */
    int startHour = 0;
    int startMinute = 0;
    int endHour = 0;
    int endMinute = 0;
    /**
     * Holds the constructor's index argument; setId does not change it.
     */
    int type;
    AttendGroupSetBean mAttendGroupSetBean;

    /**
     * Formats the given start and end as zero-padded HH:MM and shows their difference in minutes
     * through DateUtil.formatTime; e.g. 08:30 to 12:00 gives 720 − 510 = 210. No order or gap
     * check is made here.
     */
    public DispatchModeChildView(Context context, DispatchModeView modeView, int index, int startHour,
                                 int startMinute, int endHour, int endMinute) {
        super(context);
        this.modeView = modeView;
        this.type = index;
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

        ///设置时
        String showText = "";
        if (startHour < 10) {
            showText = "0" + startHour;
        } else {
            showText = "" + startHour;
        }
        ///设置分
        if (startMinute < 10) {
            showText += ":0" + startMinute;
        } else {
            showText += ":" + startMinute;
        }
        tv_time_start.setText(showText);

        ///设置时
        String showText1 = "";
        if (endHour < 10) {
            showText1 = "0" + endHour;
        } else {
            showText1 = "" + endHour;
        }
        ///设置分
        if (endMinute < 10) {
            showText1 += ":0" + endMinute;
        } else {
            showText1 += ":" + endMinute;
        }
        tv_time_end.setText(showText1);
        int duration = endHour * 60 + endMinute - (startHour * 60 + startMinute);
        tv_time_length.setText(DateUtil.formatTime(duration));
    }

    /**
     * Leaves the time fields at 0 and sets no time text, so the layout's own text stays until a
     * pick is made.
     */
    public DispatchModeChildView(Context context, DispatchModeView modeView, int index) {
        super(context);
        this.modeView = modeView;
        this.type = index;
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

    @Override
    protected int getLayoutResource() {
        return R.layout.view_schedule_compose_mode_child;
    }

    /**
     * Also updates the shown number, e.g. id 0 shows 1.
     */
    public void setId(int id) {
        this.index = id;
        tv_num.setText("" + (index + 1));
    }

    /**
     * Returns null, with a toast, unless the end is at least 30 minutes after the start. An end of
     * 0 (never picked, or 00:00) gets the second toast; a non-zero end that is too close gets the
     * first. Example: 09:00–09:20 is 540 and 560, and 570 > 560 rejects it; 09:00–09:30 passes
     * with a diff of 30.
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

        SchduleComposeBean.TimeDTOSBean attendBean = new SchduleComposeBean.TimeDTOSBean();
        attendBean.setStartTime(getShowTime(startHour, startMinute));
        attendBean.setEndTime(getShowTime(endHour, endMinute));
        attendBean.setDiffTime(endTime - startTime);
        return attendBean;
    }

    /**
     * Same checks as getSchduleTime but with no toasts. The diff is
     * mAttendGroupSetBean.calRealDuration cast to int when that bean is set, otherwise plain end
     * minus start.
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
        SchduleComposeBean.TimeDTOSBean attendBean = new SchduleComposeBean.TimeDTOSBean();
        attendBean.setStartTime(getShowTime(startHour, startMinute));
        attendBean.setEndTime(getShowTime(endHour, endMinute));
        if (mAttendGroupSetBean != null) {
            //真实的时长不给提示
            attendBean.setDiffTime((int) mAttendGroupSetBean.calRealDuration(startTime, endTime));
        } else {
            attendBean.setDiffTime(endTime - startTime);
        }

        return attendBean;
    }

    /**
     * Zero-pads both parts to two digits, e.g. (9, 5) gives 09:05; values of 10 or more are used
     * as they are.
     */
    private String getShowTime(int startHour, int startMinute) {
        String showText = "";
        if (startHour < 10) {
            showText = "0" + startHour;
        } else {
            showText = "" + startHour;
        }
        ///设置分
        if (startMinute < 10) {
            showText += ":0" + startMinute;
        } else {
            showText += ":" + startMinute;
        }
        return showText;
    }

    /**
     * INVISIBLE keeps the space of the badge and close button, so rows keep the same layout with
     * or without them.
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

    /**
     * Dispatches by view id among the three views registered in the constructors.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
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
     * The dialog opens at the current start or end value; the cast needs the context to be an
     * AppCompatActivity.
     */
    private void selectDurationTime(boolean isStart) {
        HourMinPickerDialogFragment hourMinPickerDialogFragment = new HourMinPickerDialogFragment();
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
        hourMinPickerDialogFragment.setArguments(bundle);
        hourMinPickerDialogFragment.setListener(new HourMinPickerDialogFragment.TimePickerListener() {
            // A pick outside the office-time range of mAttendGroupSetBean is rejected and changes
            // nothing; with no bean set, any time passes this check.
            @Override
            public void onTimePicked(int hour, int minute) {
                //判断是不是在今日有效时间范围内
                if (mAttendGroupSetBean != null && !mAttendGroupSetBean.isInOfficeTimeRange(hour * 60 + minute)) {
                    Log.i(TAG, "onTimePicked:1 ");
                    showToast("请选择正确的办公时间");
                    return;
                }
                Log.i(TAG, "onTimePicked:2 ");
                String showText = "";
                if (hour < 10) {
                    showText = "0" + hour;
                } else {
                    showText = "" + hour;
                }
                ///设置分
                if (minute < 10) {
                    showText += ":0" + minute;
                } else {
                    showText += ":" + minute;
                }
                // A new start is checked against the current end, and the gap check is skipped
                // while the end is still 0, so a start can be set first. Example: with end 12:00
                // (720), a start of 11:45 (705) fails because 735 > 720.
                if (isStart) {
                    int startTime = hour * 60 + minute;
                    int endTime = DispatchModeChildView.this.endHour * 60 + DispatchModeChildView.this.endMinute;
                    // Asks the parent whether the picked time falls inside another slot; with no
                    // parent this check is skipped.
                    if (modeView != null && modeView.isInRepeatTimesRange(startTime, startTime, endTime)) {
                        showToast("所选时间不能在已存在的时段内");
                        return;
                    }
                    if (endTime != 0 && (startTime + 30) > endTime) {
                        showToast("开始时间不能大于结束时间且最小间隔30分钟");
                        return;
                    }
                    startHour = hour;
                    startMinute = minute;
                    tv_time_start.setText(showText);
                    // The shown duration comes from calRealDuration when group settings are
                    // present, else from the raw difference.
                    if (mAttendGroupSetBean != null) {
                        //真实的时长不给提示
                        tv_time_length.setText(DateUtil.formatTime(mAttendGroupSetBean.calRealDuration(startTime, endTime)));
                    } else {
                        tv_time_length.setText(DateUtil.formatTime(endTime - startTime));
                    }

                    // Posts false after a start change and true after an end change.
                    EventBus.getDefault().post(new TimeChangeBean(!isStart));
                } else {
                    int startTime = startHour * 60 + startMinute;
                    int endTime = hour * 60 + minute;

                    if (modeView != null && modeView.isInRepeatTimesRange(endTime, startTime, endTime)) {
                        showToast("所选时间不能在已存在的时段内");
                        return;
                    }
                    // Unlike the start branch, this gap check always applies: with start 09:00
                    // (540), an end of 09:15 (555) fails since 570 > 555.
                    if ((startTime + 30) > endTime) {
                        showToast("结束时间不能小于开始时间且最小间隔30分钟");
                        return;
                    }
                    endHour = hour;
                    endMinute = minute;
                    tv_time_end.setText(showText);
                    if (mAttendGroupSetBean != null) {
                        //真实的时长不给提示
                        tv_time_length.setText(DateUtil.formatTime(mAttendGroupSetBean.calRealDuration(startTime, endTime)));
                    } else {
                        tv_time_length.setText(DateUtil.formatTime(endTime - startTime));
                    }
                    EventBus.getDefault().post(new TimeChangeBean(!isStart));
                }
            }
        });
        hourMinPickerDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
    }

    /**
     * 判断时间点是否在本时段内
     *
     * @param startTime 时间点 转分钟不带秒
     * @return 是否在范围之内
     */
    public boolean isInTimeRange(int startTime) {
        // Both bounds count, so with 09:00–10:00 a time of 600 is inside.
        return getStartTime() <= startTime && startTime <= getEndTime();
    }


    /**
     * Minutes since midnight, e.g. 13:45 gives 825; getStartTime uses the same scale.
     */
    public int getEndTime() {
        return endHour * 60 + endMinute;
    }

    public int getId() {
        return index;
    }

    public int getStartTime() {
        return startHour * 60 + startMinute;
    }

    public void setOnClick(OnClickScheduleMode modeCallback) {
        this.modeCallback = modeCallback;
    }

    public AttendGroupSetBean getmAttendGroupSetBean() {
        return mAttendGroupSetBean;
    }

    /**
     * Used by pick checks, the duration text and getSelectTime; null turns off the office-time
     * check and the real-duration calculation.
     */
    public void setmAttendGroupSetBean(AttendGroupSetBean mAttendGroupSetBean) {
        this.mAttendGroupSetBean = mAttendGroupSetBean;
    }

}
