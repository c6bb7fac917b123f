/*
 * Each instance is one editable row for an intermediate point in an outside-attendance schedule.
 * The row holds an optional start and end time, kept as hour and minute fields, and an optional
 * map point. The constructor wires the close button, both time labels and the address label to
 * onClick. Picked times are checked against the group's office hours and, through the parent
 * ScheduleModeOutView, against the attendance periods and the other rows before they are stored.
 * getSchduleValue later validates the stored state and turns it into one outside-schedule DTO, or
 * returns null after showing a toast.
 */
package com.syderen.attendance.view.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syderen.attendance.bean.AttendGroupSetBean;
import com.syderen.attendance.view.schedule.entity.MapPointInfoBean;
import com.syderen.attendance.view.schedule.entity.SchduleComposeBean;
import com.selmeria.attendance.AttendanceEditMapActivity;
import com.selmeria.attendance.R;
import com.selmeria.attendance.entity.Period;
import com.selmeria.base.ViewContainer;
import com.selmeria.common.fragment.HourMinPickerDialogFragment;
import com.selmeria.common.utils.LocationHelper;
import com.selmeria.common.view.DateUtil;
import com.selmeria.map.MapHelper;

import java.util.ArrayList;

public class ScheduleModeOutChildView extends ViewContainer implements View.OnClickListener {

    @Override
    protected int getLayoutResource() {
        return R.layout.view_schedule_compose_mode_out_child;
    }

    /**
     * View references looked up from the inflated layout in the constructor; they must exist in
     * view_schedule_compose_mode_out_child or the listener wiring fails with a null reference.
     */
    ImageView iv_num_bg;
    TextView tv_num;
    ImageView iv_close;
    TextView tv_time_start;
    TextView tv_time_end;
    TextView tv_time_length;
    TextView tv_address;
    LinearLayout ll_time_select;

    AttendGroupSetBean mAttendGroupSetBean;

    OnClickScheduleMode modeCallback;

    //开始小时
    int startHour = 0;
    //结束小时
    int endHour = 0;
    //开始分钟
    int startMinute = 0;
    //结束分钟
    int endMinute = 0;

    /**
     * Mode type passed from the parent's selected mode; type 1 means location only, with no time
     * range, and it drives both the layout visibility and the validation branch in
     * getSchduleValue.
     */
    int type;//考勤模式
    /**
     * Zero-based position of this row in the parent's list, reassigned by the parent on every
     * rebuild and used by the parent as the index to remove on delete.
     */
    int id;
    /**
     * Request code used when launching the map picker with startActivityForResult.
     */
    public static final int MAP_REQUEST_CODE = 103;

    /**
     * Views are bound before the listeners are set, and the time picker row is hidden when type is
     * 1, because that mode records only a location.
     */
    public ScheduleModeOutChildView(Context mContext, ScheduleModeOutView modeView, int type, AttendGroupSetBean attendGroupSetBean) {
        super(mContext);
        this.modeView = modeView;
        this.type = type;
        this.mAttendGroupSetBean = attendGroupSetBean;
        iv_num_bg = (ImageView) rootView.findViewById(R.id.iv_num_bg);
        tv_num = (TextView) rootView.findViewById(R.id.tv_num);
        iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
        tv_time_start = (TextView) rootView.findViewById(R.id.tv_time_start);
        tv_time_end = (TextView) rootView.findViewById(R.id.tv_time_end);
        tv_time_length = (TextView) rootView.findViewById(R.id.tv_time_length);
        tv_address = (TextView) rootView.findViewById(R.id.tv_address);
        ll_time_select = (LinearLayout) rootView.findViewById(R.id.ll_time_select);

        iv_close.setOnClickListener(this);
        tv_time_start.setOnClickListener(this);
        tv_time_end.setOnClickListener(this);
        tv_address.setOnClickListener(this);

        if (type == 1) {
            ll_time_select.setVisibility(View.GONE);
        } else {
            ll_time_select.setVisibility(View.VISIBLE);
        }
    }


    public void showCloseBtn() {
        iv_close.setVisibility(View.VISIBLE);
    }

    public void hideCloseBtn() {
        iv_close.setVisibility(View.GONE);
    }

    /**
     * The label shows the index plus one, so id 0 is displayed as point 1.
     */
    public void setId(int id) {
        this.id = id;
        tv_num.setText("中间点" + (id + 1));
    }

    MapPointInfoBean mapPointInfoBean;

    public void setMapPointInfoBean(MapPointInfoBean mapPointInfoBean) {
        this.mapPointInfoBean = mapPointInfoBean;
        tv_address.setText(mapPointInfoBean.getAddress());
    }

    /**
     * Validation order for timed modes: start after end, then both times unset, then missing
     * location. The first failure shows its toast and returns null, so the caller must treat null
     * as invalid.
     */
    public SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean getSchduleValue() {
        SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean scheduleOutsideDTOList = new SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean();
        // Type 1 needs only a location, so the time fields are ignored and no start or end time is
        // set on the DTO.
        if (type == 1) {
            if (mapPointInfoBean == null) {
                showToast("请选择中间地址");
                return null;
            }
            scheduleOutsideDTOList.setStartLocationName(mapPointInfoBean.getAddress());
            scheduleOutsideDTOList.setStartLocationLatitude(String.valueOf(mapPointInfoBean.getLatLng().latitude));
            scheduleOutsideDTOList.setStartLocationLongitude(String.valueOf(mapPointInfoBean.getLatLng().longitude));
        } else {

            // Times are compared as minutes since midnight, for example 9:30 gives 570.
            int start = 60 * startHour + startMinute;
            int end = 60 * endHour + endMinute;

            if (start > end) {
                showToast("结束时间不能小于开始时间");
                return null;
            }

            // Both times still at their default of 0 means nothing was picked; this reuses the
            // end-before-start message.
            if (start == 0 && end == 0) {
                showToast("结束时间不能小于开始时间");
                return null;
            }

            if (mapPointInfoBean == null) {
                showToast("请选择中间地址");
                return null;
            }

            scheduleOutsideDTOList.setStartLocationName(mapPointInfoBean.getAddress());
            scheduleOutsideDTOList.setStartLocationLatitude(String.valueOf(mapPointInfoBean.getLatLng().latitude));
            scheduleOutsideDTOList.setStartLocationLongitude(String.valueOf(mapPointInfoBean.getLatLng().longitude));

            scheduleOutsideDTOList.setStartTime(getShowTime(startHour, startMinute));
            scheduleOutsideDTOList.setEndTime(getShowTime(endHour, endMinute));
        }

        return scheduleOutsideDTOList;
    }

    /**
     * Zero-pads both parts to two digits, for example hour 9 and minute 5 give "09:05", and hour
     * 14 and minute 30 give "14:30".
     */
    private String getShowTime(int hour, int minute) {
        String starTime = "";
        if (hour < 10) {
            starTime = "0" + hour;
        } else {
            starTime = hour + "";
        }
        if (minute < 10) {
            starTime = starTime + ":" + "0" + minute;
        } else {
            starTime = starTime + ":" + minute;
        }
        return starTime;
    }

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
        } else if (viewId == R.id.tv_address) {
            // Nothing happens without a callback. onMapSelect runs first so the parent marks this
            // row as curChildView, and its setMapSelect can then route the picked point back here.
            if (modeCallback != null) {
                modeCallback.onMapSelect();

                // Seeds the map with this row's current point. Without one, it uses the group's
                // office location, but only when LocationHelper accepts its coordinates; otherwise
                // no position extras are sent. The context must be an Activity for the launch cast
                // to succeed.
                Intent intentMap = new Intent(context, AttendanceEditMapActivity.class);
                if (mapPointInfoBean != null) {
                    intentMap.putExtra("lat_lng", mapPointInfoBean.getLatLng());
                    intentMap.putExtra("address", mapPointInfoBean.getAddress());
                } else {
                    //默认使用办公地点
                    if (mAttendGroupSetBean != null && mAttendGroupSetBean.getAttendOfficeLocation() != null) {
                        double latitude = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLatitude();
                        double longitude = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLongitude();

                        if(LocationHelper.isLatLngValid(latitude, longitude)) {
                            intentMap.putExtra("lat_lng", new MapHelper.LatLng(latitude, longitude));
                            intentMap.putExtra("address", mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationName());
                        }
                     }
                }
                ((Activity) context).startActivityForResult(intentMap, MAP_REQUEST_CODE);
            }
        }
    }

    /**
     * Opens the hour/minute picker, preset with the current start or end value and with the lists
     * from Period. A picked value is kept only after every check in the listener passes; on any
     * failure the fields and labels stay unchanged.
     */
    private void selectDurationTime(boolean isStart) {
        HourMinPickerDialogFragment picker = new HourMinPickerDialogFragment();
        Bundle bundle = new Bundle();
        if (isStart) {
            bundle.putInt("hour", startHour);
            bundle.putInt("minute", startMinute);
        } else {
            bundle.putInt("hour", endHour);
            bundle.putInt("minute", endMinute);
        }
        ArrayList<String> hourInList = Period.genHourList();
        ArrayList<String> minuteInList = Period.genMinutePerList();
        bundle.putStringArrayList("hours", hourInList);
        bundle.putStringArrayList("minutes", minuteInList);
        picker.setArguments(bundle);
        picker.setListener(new HourMinPickerDialogFragment.TimePickerListener() {
            @Override
            public void onTimePicked(int hour, int min) {
                // The picked instant itself must lie within the group's office hours; this check
                // runs before the range and overlap checks.
                if (mAttendGroupSetBean != null) {
                    if (!mAttendGroupSetBean.isInOfficeTimeRange(hour * 60 + min)) { // 时间不在正常范围内
                        showToast("请选择正确的办公时间");
                        return;
                    }
                }
                String showTime = "";
                if (hour < 10) {
                    showTime = "0" + hour;
                } else {
                    showTime = hour + "";
                }
                if (min < 10) {
                    showTime = showTime + ":" + "0" + min;
                } else {
                    showTime = showTime + ":" + min;
                }
                // When editing the start, the candidate range is the picked start with the stored
                // end; when editing the end, it is the stored start with the picked end. Both are
                // checked for fit inside the attendance periods and for overlap with the other
                // rows.
                if (isStart) {
                    int start = 60 * hour + min;
                    int end = 60 * endHour + endMinute;
                    if (modeView != null) {
                        if (!modeView.isInScheduleTimesRange(start, end)) {
                            showToast("中间时段不在出勤时段范围内");
                            return;
                        }
                        if (modeView.isInRepeatTimesRange(start, end, ScheduleModeOutChildView.this)) {
                            showToast("所选时间冲突");
                            return;
                        }
                    }
                    // An end of 0 means the end is not set yet, so any start is accepted;
                    // otherwise the start must be strictly before the end.
                    if (end != 0 && start >= end) {
                        showToast("开始时间不能大于结束时间");
                        return;
                    } else {
                        startHour = hour;
                        startMinute = min;
                        tv_time_start.setText(showTime);
                        // The displayed length uses the group's calRealDuration when a group is
                        // present, or the plain difference otherwise, for example 540 to 690 gives
                        // 150 minutes.
                        if (mAttendGroupSetBean != null) {
                            tv_time_length.setText(DateUtil.formatTime(mAttendGroupSetBean.calRealDuration(start, end)));
                        } else {
                            tv_time_length.setText(DateUtil.formatTime(end - start));
                        }
                    }

                } else {
                    int start = 60 * startHour + startMinute;
                    int end = 60 * hour + min;
                    if (modeView != null) {
                        if (!modeView.isInScheduleTimesRange(start, end)) {
                            showToast("中间时段不在出勤时段范围内");
                            return;
                        }
                        if (modeView.isInRepeatTimesRange(start, end, ScheduleModeOutChildView.this)) {
                            showToast("所选时间冲突");
                            return;
                        }
                    }
                    // The end check has no unset exception: the end must be strictly after the
                    // stored start, which is 0 if no start was picked.
                    if (start >= end) {
                        showToast("结束时间不能小于开始时间");
                        return;
                    } else {
                        endHour = hour;
                        endMinute = min;
                        tv_time_end.setText(showTime);

                        if (mAttendGroupSetBean != null) {
                            tv_time_length.setText(DateUtil.formatTime(mAttendGroupSetBean.calRealDuration(start, end)));
                        } else {
                            tv_time_length.setText(DateUtil.formatTime(end - start));
                        }

                    }
                }
            }
        });
        picker.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
    }

    ScheduleModeOutView modeView;

    /**
     * Minutes since midnight, where 0 also stands for not set; the parent's overlap check relies
     * on that.
     */
    public int getEndTime() {
        return 60 * endHour + endMinute;
    }

    public int getId() {
        return id;
    }

    public MapPointInfoBean getMapPointInfoBean() {
        return mapPointInfoBean;
    }

    public int getStartTime() {
        return 60 * startHour + startMinute;
    }

    public void setOnClick(OnClickScheduleMode modeCallback) {
        this.modeCallback = modeCallback;
    }
}
