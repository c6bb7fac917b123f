/*
 * Edits one time slot in a schedule: a numbered badge, a close icon, and start and end times shown
 * as zero-padded HH:MM text. Times are kept as hour and minute fields and turned into minutes
 * since midnight for every check. Tapping a time opens an hour-minute picker. Its result is
 * checked for overlap through the parent ScheduleModeView and for a 30-minute minimum gap, then
 * stored, shown and announced on EventBus as a TimeChangeBean. getSchduleTime and getSelectTime
 * apply the same gap rule and either build a SchduleComposeBean.TimeDTOSBean or return null, while
 * delete taps go to the callback given to setOnClick.
 */
package com.syderen.attendance.view.schedule;

import android.content.Context;
import android.os.Bundle;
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
 * rootView, context and showToast used below come from ViewContainer.
 */
public class ScheduleModeChildView extends ViewContainer implements View.OnClickListener {
    ScheduleModeView modeView;
    ImageView iv_num_bg;
    TextView tv_num;
    ImageView iv_close;
    TextView tv_time_start;

    /**
     * Leaves all four time fields at 0, so both time getters return null until an end time at
     * least 30 minutes after the start is set.
     */
    public ScheduleModeChildView(Context context, ScheduleModeView modeView, int type) {
        super(context);
        this.modeView = modeView;
        this.type = type;
        iv_num_bg = (ImageView) rootView.findViewById(R.id.iv_num_bg);
        tv_num = (TextView) rootView.findViewById(R.id.tv_num);
        iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
        tv_time_start = (TextView) rootView.findViewById(R.id.tv_time_start);
        tv_time_end = (TextView) rootView.findViewById(R.id.tv_time_end);
        tv_time_length = (TextView) rootView.findViewById(R.id.tv_time_length);
        // The length label is hidden in both constructors, though the picker still updates its
        // text.
        tv_time_length.setVisibility(View.GONE);
        iv_close.setOnClickListener(this);
        tv_time_start.setOnClickListener(this);
        tv_time_end.setOnClickListener(this);
    }

    /**
     * Stores the start without a range check and zero-pads each part, e.g. (8, 5) shows "08:05";
     * it neither refreshes the length label nor posts a TimeChangeBean.
     */
    public void setStartTime(int startHour, int startMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        String s = "";
        if (startHour < 10) {
            s = "0" + startHour;
        } else {
            s = startHour + "";
        }
        if (startMinute < 10) {
            s += (":0" + startMinute);
        } else {
            s += (":" + startMinute);
        }
        tv_time_start.setText(s);
    }

    /**
     * Same formatting as setStartTime, e.g. (17, 30) shows "17:30"; no event is posted.
     */
    public void setEndTime(int endHour, int endMinute) {
        this.endHour = endHour;
        this.endMinute = endMinute;
        String s = "";
        if (endHour < 10) {
            s = "0" + endHour;
        } else {
            s = endHour + "";
        }
        if (endMinute < 10) {
            s += (":0" + endMinute);
        } else {
            s += (":" + endMinute);
        }
        tv_time_end.setText(s);
    }

    /**
     * id is zero-based and the badge shows id + 1, so id 0 is labelled "1".
     */
    public void setId(int id) {
        this.id = id;
        tv_num.setText((id + 1) + "");
    }

    TextView tv_time_end;
    TextView tv_time_length;
    /**
     * Zero means 00:00; for the end time it also acts as "not set yet" in the start picker check.
     */
    int startHour = 0;
    int startMinute = 0;
    int endHour = 0;
    int endMinute = 0;
    int type;
    /**
     * May be null; onClick checks it before calling onDelete.
     */
    OnClickScheduleMode modeCallback;

    /**
     * The length text is the raw minute difference, e.g. 09:00 to 18:00 gives 1080 - 540 = 540
     * passed to DateUtil.formatTime, even though the label stays hidden.
     */
    public ScheduleModeChildView(Context context, ScheduleModeView modeView, int type, int startHour, int startMinute, int endHour, int endMinute) {
        super(context);
        this.modeView = modeView;
        this.type = type;

        iv_num_bg = (ImageView) rootView.findViewById(R.id.iv_num_bg);
        tv_num = (TextView) rootView.findViewById(R.id.tv_num);
        iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
        tv_time_start = (TextView) rootView.findViewById(R.id.tv_time_start);
        tv_time_end = (TextView) rootView.findViewById(R.id.tv_time_end);
        tv_time_length = (TextView) rootView.findViewById(R.id.tv_time_length);
        tv_time_length.setVisibility(View.GONE);
        iv_close.setOnClickListener(this);
        tv_time_start.setOnClickListener(this);
        tv_time_end.setOnClickListener(this);
        setStartTime(startHour, startMinute);
        setEndTime(endHour, endMinute);
        tv_time_length.setText(DateUtil.formatTime((endHour * 60 + endMinute) - (startHour * 60 + startMinute)));
    }

    /**
     * Returns null, optionally with a toast, unless end is at least start + 30 minutes; e.g. 09:00
     * to 09:20 gives 540 + 30 > 560 and fails. diffTime is the plain difference, e.g. 540 for
     * 09:00 to 18:00.
     */
    public SchduleComposeBean.TimeDTOSBean getSchduleTime(boolean isShowToast) {
        int start = startHour * 60 + startMinute;
        int end = endHour * 60 + endMinute;
        // Applies when an end time is set; a too-close or earlier end gets the start-time message.
        if (end != 0 && start + 30 > end) {
            if (isShowToast) {
                showToast("开始时间不能大于结束时间且最小间隔30分钟");
            }
            return null;
        }
        // Catches end == 0: any non-negative start fails, since start + 30 > 0, so a slot ending
        // at 00:00 is rejected with the end-time message.
        if (start + 30 > end) {
            if (isShowToast) {
                showToast("结束时间不能小于开始时间且最小间隔30分钟");
            }
            return null;
        }
        if (start == 0 && end == 0) {
            if (isShowToast) {
                showToast("结束时间不能小于开始时间且最小间隔30分钟");
            }
            return null;
        }
        SchduleComposeBean.TimeDTOSBean timeDTOSBean = new SchduleComposeBean.TimeDTOSBean();
        timeDTOSBean.setStartTime(getShowTime(startHour, startMinute));
        timeDTOSBean.setEndTime(getShowTime(endHour, endMinute));
        timeDTOSBean.setDiffTime(end - start);
        return timeDTOSBean;
    }

    /**
     * Same acceptance rule as getSchduleTime but silent. The duration comes from calRealDuration,
     * truncated to int, when an AttendGroupSetBean is set, else from the raw difference.
     */
    public SchduleComposeBean.TimeDTOSBean getSelectTime() {
        int start = startHour * 60 + startMinute;
        int end = endHour * 60 + endMinute;
        if (end != 0 && start + 30 > end) {
            return null;
        }
        if (start + 30 > end) {
            return null;
        }
        if (start == 0 && end == 0) {
            return null;
        }
        SchduleComposeBean.TimeDTOSBean timeDTOSBean = new SchduleComposeBean.TimeDTOSBean();
        timeDTOSBean.setStartTime(getShowTime(startHour, startMinute));
        timeDTOSBean.setEndTime(getShowTime(endHour, endMinute));
        if (mAttendGroupSetBean != null) {
            timeDTOSBean.setDiffTime((int) mAttendGroupSetBean.calRealDuration(start, end));
        } else {
            timeDTOSBean.setDiffTime(end - start);
        }
        return timeDTOSBean;
    }

    /**
     * Same HH:MM format as the setters, so bean times match the displayed text.
     */
    private String getShowTime(int hour, int min) {
        String s = "";
        if (hour < 10) {
            s = "0" + hour;
        } else {
            s = hour + "";
        }
        if (min < 10) {
            s += (":0" + min);
        } else {
            s += (":" + min);
        }
        return s;
    }

    /**
     * INVISIBLE keeps the views' space, so the row layout does not shift when the delete controls
     * are hidden.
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
        // Only the close icon and the two time labels have this listener attached.
        int id = v.getId();
        if (id == R.id.iv_close) {
            if (modeCallback != null) {
                modeCallback.onDelete();
            }
        } else if (id == R.id.tv_time_start) {
            selectDurationTime(true);
        } else if (id == R.id.tv_time_end) {
            selectDurationTime(false);
        }

    }

    /**
     * The picker opens at the current start or end values, with hour and minute choices from
     * Period.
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
        // The listener's parameters are named startHour and startMinute for both edits, shadowing
        // the fields, so fields are reached through ScheduleModeChildView.this.
        hourMinPickerDialogFragment.setListener(new HourMinPickerDialogFragment.TimePickerListener() {
            @Override
            public void onTimePicked(int startHour, int startMinute) {
                String s = "";
                if (startHour < 10) {
                    s = "0" + startHour;
                } else {
                    s = startHour + "";
                }
                if (startMinute < 10) {
                    s += (":0" + startMinute);
                } else {
                    s += (":" + startMinute);
                }
                // Editing the start: the new start is checked against other slots with the
                // proposed range, then the gap rule applies only if an end is already set, so a
                // start may be picked first.
                if (isStart) {
                    int start = startHour * 60 + startMinute;
                    int end = ScheduleModeChildView.this.endHour * 60 + ScheduleModeChildView.this.endMinute;
                    if (modeView != null) {
                        if (modeView.isInRepeatTimesRange(start, start, end)) {
                            showToast("所选时间不能在已存在的时段内");
                            return;
                        }
                    }
                    if (end != 0 && start + 30 > end) {
                        showToast("开始时间不能大于结束时间且最小间隔30分钟");
                        return;
                    }
                    // Fields and text change only after both checks pass, so a rejected pick
                    // leaves the slot unchanged.
                    ScheduleModeChildView.this.startHour = startHour;
                    ScheduleModeChildView.this.startMinute = startMinute;
                    tv_time_start.setText(s);
                    if (mAttendGroupSetBean != null) {
                        tv_time_length.setText(DateUtil.formatTime(mAttendGroupSetBean.calRealDuration(start, end)));
                    } else {
                        tv_time_length.setText(DateUtil.formatTime(end - start));
                    }
                    // The flag is the negation of isStart, so it is false after a start edit.
                    EventBus.getDefault().post(new TimeChangeBean(!isStart));
                } else {
                    // Editing the end: there is no exemption for zero, so the end must be at least
                    // start + 30; e.g. start 08:00 (480) and end 08:15 (495) gives 510 > 495 and
                    // is rejected.
                    int start = ScheduleModeChildView.this.startHour * 60 + ScheduleModeChildView.this.startMinute;
                    int end = startHour * 60 + startMinute;
                    if (modeView != null) {
                        if (modeView.isInRepeatTimesRange(end, start, end)) {
                            showToast("所选时间不能在已存在的时段内");
                            return;
                        }
                    }
                    if (start + 30 > end) {
                        showToast("结束时间不能小于开始时间且最小间隔30分钟");
                        return;
                    }
                    ScheduleModeChildView.this.endHour = startHour;
                    ScheduleModeChildView.this.endMinute = startMinute;
                    tv_time_end.setText(s);
                    if (mAttendGroupSetBean != null) {
                        tv_time_length.setText(DateUtil.formatTime(mAttendGroupSetBean.calRealDuration(start, end)));
                    } else {
                        tv_time_length.setText(DateUtil.formatTime(end - start));
                    }
                    // The flag is true here because isStart is false.
                    EventBus.getDefault().post(new TimeChangeBean(!isStart));
                }
            }
        });

        // The context must be an AppCompatActivity or this cast throws ClassCastException.
        hourMinPickerDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
    }

    /**
     * Both bounds are inclusive; for a slot of 540 to 1080, the value 1080 counts as inside.
     */
    public boolean isInTimeRange(int rangeTime) {
        if (getStartTime() <= rangeTime && rangeTime <= getEndTime()) {
            return true;
        } else {
            return false;
        }
    }

    public AttendGroupSetBean getmAttendGroupSetBean() {
        return mAttendGroupSetBean;
    }

    public void setmAttendGroupSetBean(AttendGroupSetBean mAttendGroupSetBean) {
        this.mAttendGroupSetBean = mAttendGroupSetBean;
    }

    /**
     * Optional; when null, durations are plain end minus start.
     */
    AttendGroupSetBean mAttendGroupSetBean;

    /**
     * Minutes since midnight, e.g. 18:30 gives 1110.
     */
    public int getEndTime() {
        return endHour * 60 + endMinute;
    }

    public int getId() {
        return id;
    }

    /**
     * Minutes since midnight, e.g. 08:05 gives 485.
     */
    public int getStartTime() {
        return startHour * 60 + startMinute;
    }

    /**
     * Defaults to 0 until setId is called.
     */
    int id;

    @Override
    protected int getLayoutResource() {
        // Layout holding the badge, close icon and the three time labels looked up in the
        // constructors.
        return R.layout.view_schedule_compose_mode_child;
    }


    /**
     * Replaces any earlier callback; only onDelete is invoked, from the close icon.
     */
    public void setOnClick(OnClickScheduleMode onClickScheduleMode) {
        this.modeCallback = onClickScheduleMode;
    }
}
