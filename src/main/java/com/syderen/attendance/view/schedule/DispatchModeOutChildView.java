/*
 * Builds one numbered intermediate-point row of the outside-work schedule. Each row holds an
 * address picked on a map screen and, unless the mode type is 1, a start and end time picked in an
 * hour/minute dialog. The parent DispatchModeOutView creates the rows and numbers them through
 * setId. On every time pick the row asks the parent whether the range fits the schedule and
 * whether it overlaps a sibling row. Taps on the close icon and the address reach the parent only
 * through the callback given to setOnClick. getSchduleValue checks the row and turns it into a
 * request bean, or shows a toast and returns null.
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

/**
 * 描述:   出勤模式-外勤-中间点<br>
 */
public class DispatchModeOutChildView extends ViewContainer implements View.OnClickListener {
    ImageView iv_num_bg;
    TextView tv_num;
    ImageView iv_close;
    TextView tv_time_start;
    TextView tv_time_end;
    TextView tv_time_length;
    TextView tv_address;
    LinearLayout ll_time_select;
    /**
     * Picked times are stored as hour and minute. 0:00 also means "not picked yet", and both the
     * checks here and the parent's overlap test rely on that.
     */
    int startHour = 0;
    int startMinute = 0;
    int endHour = 0;
    int endMinute = 0;
    OnClickScheduleMode modeCallback;
    /**
     * Position in the parent's list, reset by setId on every redraw. The parent's delete callback
     * removes the row at this index.
     */
    int childIndex;
    /**
     * Stays null until an address is passed in from the map screen.
     */
    MapPointInfoBean mapPointInfoBean;
    DispatchModeOutView modeView;
    /**
     * Mode type taken from the parent's selected mode when the row is built; it never changes
     * afterwards.
     */
    int type;
    AttendGroupSetBean mAttendGroupSetBean;
    public static final int MAP_REQUEST_CODE=103;

    @Override
    protected int getLayoutResource() {
        return R.layout.view_schedule_compose_mode_out_child;
    }

    /**
     * Context must be an Activity to launch the map screen and an AppCompatActivity to show the
     * picker, because both are cast from it.
     */
    public DispatchModeOutChildView(Context context, DispatchModeOutView modeView,int type, AttendGroupSetBean mAttendGroupSetBean) {
        super(context);

        this.modeView = modeView;

        this.type=type;
        this.mAttendGroupSetBean=mAttendGroupSetBean;

        iv_num_bg = rootView.findViewById(R.id.iv_num_bg);
        tv_num = rootView.findViewById(R.id.tv_num);
        iv_close =  rootView.findViewById(R.id.iv_close);
        tv_time_start =  rootView.findViewById(R.id.tv_time_start);
        tv_time_end =  rootView.findViewById(R.id.tv_time_end);
        tv_time_length =  rootView.findViewById(R.id.tv_time_length);
        tv_address =  rootView.findViewById(R.id.tv_address);
        ll_time_select =  rootView.findViewById(R.id.ll_time_select);

        iv_close.setOnClickListener(this);
        tv_time_start.setOnClickListener(this);
        tv_time_end.setOnClickListener(this);
        tv_address.setOnClickListener(this);

        // type 1: only a location point, no time range
        if(type==1){
            ll_time_select.setVisibility(View.GONE);
        }else{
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
     * The parent calls this on every redraw, so rows renumber after a delete: index 0 is shown as
     * point 1.
     */
    public void setId(int index) {
        this.childIndex = index;
        tv_num.setText("中间点" + (index + 1));
    }

    /**
     * The bean must be non-null, because its address is read straight away.
     */
    public void setMapPointInfoBean(MapPointInfoBean mapPointInfoBean) {
        this.mapPointInfoBean = mapPointInfoBean;
        tv_address.setText(mapPointInfoBean.getAddress());
    }

    /**
     * In type 1 only an address is needed. In the other types the times are checked first, then
     * the address, and the first failure shows its toast and returns null.
     */
    public SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean getSchduleValue() {
        SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean applyBean
                = new SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean();
        if(type==1){
            if (mapPointInfoBean == null) {
                showToast("请选择中间地址");
                return null;
            } else {
                applyBean.setStartLocationName(mapPointInfoBean.getAddress());
                applyBean.setStartLocationLatitude(String.valueOf(mapPointInfoBean.getLatLng().latitude));
                applyBean.setStartLocationLongitude(String.valueOf(mapPointInfoBean.getLatLng().longitude));
                return applyBean;
            }
        } else {
            // Minutes since midnight, so 08:30 gives 8 * 60 + 30 = 510.
            int startTime = startHour * 60 + startMinute;
            int endTime = endHour * 60 + endMinute;

            if (startTime > endTime) {
                showToast("结束时间不能小于开始时间");
                return null;
            } else if (startTime == 0 && endTime == 0) {
                showToast("结束时间不能小于开始时间");
                return null;
            } else if (mapPointInfoBean == null) {
                showToast("请选择中间地址");
                return null;
            } else {
                applyBean.setStartLocationName(mapPointInfoBean.getAddress());
                applyBean.setStartLocationLatitude(String.valueOf(mapPointInfoBean.getLatLng().latitude));
                applyBean.setStartLocationLongitude(String.valueOf(mapPointInfoBean.getLatLng().longitude));
                applyBean.setStartTime(getShowTime(startHour, startMinute));
                applyBean.setEndTime(getShowTime(endHour, endMinute));
                return applyBean;
            }
        }

    }

    /**
     * Pads both parts to two digits, so hour 9 and minute 5 give "09:05".
     */
    private String getShowTime(int hour, int minute) {
        String timeText;
        if (hour < 10) {
            timeText = "0" + hour;
        } else {
            timeText = hour + "";
        }
        if (minute < 10) {
            timeText += ":0" + minute;
        } else {
            timeText += ":" + minute;
        }
        return timeText;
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
            if (modeCallback != null) {
                // Marks this row as the one waiting for a map result before the map screen opens,
                // so the parent's setMapSelect knows which row to fill.
                modeCallback.onMapSelect();
                Intent intent = new Intent(context, AttendanceEditMapActivity.class);
                // The map screen opens at this row's own point if it has one. Otherwise it opens
                // at the group's office location, if that location is present and its coordinates
                // pass LocationHelper's check.
                if (mapPointInfoBean != null) {
                    intent.putExtra("lat_lng", mapPointInfoBean.getLatLng());
                    intent.putExtra("address", mapPointInfoBean.getAddress());
                } else if(mAttendGroupSetBean!=null){
                    if(mAttendGroupSetBean.getAttendOfficeLocation()!=null){

                        double latitude = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLatitude();
                        double longitude = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLongitude();

                        if(LocationHelper.isLatLngValid(latitude,longitude)){
                            intent.putExtra("lat_lng",new MapHelper.LatLng(latitude,longitude));
                            intent.putExtra("address", mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationName());
                        }
                    }
                }
                ((Activity) context).startActivityForResult(intent, MAP_REQUEST_CODE);
            }
        }
    }


    /**
     * Starts the dialog at the end being edited. Its current value is 0:00 if that end was never
     * picked.
     */
    private void selectDurationTime(boolean isStartTime) {
        HourMinPickerDialogFragment pickerDialogFragment = new HourMinPickerDialogFragment();
        Bundle bundle = new Bundle();
        if (isStartTime) {
            bundle.putInt("hour", startHour);
            bundle.putInt("minute", startMinute);

        } else {
            bundle.putInt("hour", endHour);
            bundle.putInt("minute", endMinute);
        }

        bundle.putStringArrayList("hours", Period.genHourList());
        bundle.putStringArrayList("minutes", Period.genMinutePerList());
        pickerDialogFragment.setArguments(bundle);
        pickerDialogFragment.setListener(new HourMinPickerDialogFragment.TimePickerListener() {
            @Override
            public void onTimePicked(int hour, int minute) {

                if(mAttendGroupSetBean!=null){
                    // Rejects any time outside the attendance group's office hours, checked as
                    // minutes since midnight. The check is skipped when no group was given.
                    if(!mAttendGroupSetBean.isInOfficeTimeRange(hour*60+minute)){
                        showToast("请选择正确的办公时间");
                        return;
                    }
                }

                // Same two-digit formatting as getShowTime. It is built up front and shown only if
                // every check below passes.
                String timeText;
                if (hour < 10) {
                    timeText = "0" + hour;
                } else {
                    timeText = hour + "";
                }
                if (minute < 10) {
                    timeText += ":0" + minute;
                } else {
                    timeText += ":" + minute;
                }
                if (isStartTime) {

                    int startTime = hour * 60 + minute;
                    // The other end is the value stored now, which is 0 if it was never picked.
                    int endTime = endHour * 60+ endMinute;

                    if (modeView != null) {
                        if (!modeView.isInScheduleTimesRange(startTime,endTime)) {
                            showToast("中间时段不在出勤时段范围内");
                            return;
                        }

                        // Passing this row makes the parent skip its old times, so the new range
                        // is compared only with sibling rows.
                        if (modeView.isInRepeatTimesRange(startTime,endTime,DispatchModeOutChildView.this)) {
                            showToast("所选时间冲突");
                            return;
                        }
                    }


                    // An end of 0 counts as unset, so the order check waits until an end is
                    // picked.
                    if (endTime != 0) {
                         if (startTime>=endTime) {
                            showToast("开始时间不能大于结束时间");
                            return;
                        }
                    }

                    // Fields and labels change only after every check passes; a rejected pick
                    // keeps the previous value.
                    startHour = hour;
                    startMinute = minute;
                    tv_time_start.setText(timeText);


                    if(mAttendGroupSetBean!=null){
                        // The duration comes from the group's own calculation when a group is
                        // given, otherwise from the plain minute difference. For example, 540 to
                        // 600 gives 60 minutes before formatting.
                        long realDuration=mAttendGroupSetBean.calRealDuration(startTime,endTime);
                        tv_time_length.setText(DateUtil.formatTime(realDuration));
                    }else{
                        tv_time_length.setText(DateUtil.formatTime(endTime - startTime));
                    }

                } else {

                    int startTime = startHour * 60 + startMinute;
                    int endTime = hour * 60+ minute;

                    if (modeView != null) {
                        if (!modeView.isInScheduleTimesRange(startTime,endTime)) {
                            showToast("中间时段不在出勤时段范围内");
                            return;
                        }

                        if (modeView.isInRepeatTimesRange(startTime,endTime,DispatchModeOutChildView.this)) {
                            showToast("所选时间冲突");
                            return;
                        }
                    }


                    // The start is 0 when unpicked, so an end of 00:00 is always rejected.
                    if (startTime>=endTime) {
                        showToast("结束时间不能小于开始时间");
                        return;
                    }

                    endHour = hour;
                    endMinute = minute;
                    tv_time_end.setText(timeText);

                    if(mAttendGroupSetBean!=null){
                        long realDuration=mAttendGroupSetBean.calRealDuration(startTime,endTime);
                        tv_time_length.setText(DateUtil.formatTime(realDuration));
                    }else{
                        tv_time_length.setText(DateUtil.formatTime(endTime - startTime));
                    }
                }
            }
        });

        // Shown with an empty tag, on the activity's support fragment manager.
        pickerDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
    }


    /**
     * Minutes since midnight, or 0 when unpicked. The parent reads this and getStartTime for its
     * overlap test.
     */
    public int getEndTime() {
        return endHour * 60 + endMinute;
    }

    public int getId() {
        return childIndex;
    }

    public MapPointInfoBean getMapPointInfoBean() {
        return mapPointInfoBean;
    }

    public int getStartTime() {
        return startHour * 60 + startMinute;
    }

    public void setOnClick(OnClickScheduleMode modeCallback) {
        this.modeCallback = modeCallback;
    }
}
