/*
 * One row of a trip schedule: a numbered label, a close button, optional start and end time
 * pickers with a computed duration, and an address picked on a map. Its type decides the shape:
 * type 1 keeps only the address and hides the times, while other types also require a valid time
 * range. The owning ExtraTimeModeOutView numbers the rows, handles deletion and map results
 * through the OnClickScheduleMode callback, and checks each picked time against the main schedule
 * and against sibling rows. getSchduleValue turns the row into a request DTO, or returns null
 * after showing a toast.
 */
package com.syderen.attendance.view.schedule.extratime;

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
import com.syderen.attendance.view.schedule.OnClickScheduleMode;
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
 * 出差排班子view 定点，随机
 */
public class ExtraTimeModeOutChildView extends ViewContainer implements View.OnClickListener {
    /**
     * Owning row list, used to check that a picked range lies inside the main schedule and does
     * not overlap other rows; when null, both checks are skipped.
     */
    ExtraTimeModeOutView modeView;

    ImageView iv_num_bg;
    TextView tv_num;
    ImageView iv_close;
    TextView tv_time_start;
    TextView tv_time_end;
    TextView tv_time_length;
    TextView tv_address;
    LinearLayout ll_time_select;

    /**
     * Picked times as hour and minute; 0 and 0 counts as not yet picked, and getStartTime and
     * getEndTime turn them into minutes since midnight.
     */
    int startHour = 0;
    int startMinute = 0;
    int endHour = 0;
    int endMinute = 0;
    /**
     * Position of this row in the parent's list, written by the parent through setId and used by
     * it as a list index when the row is deleted.
     */
    int id;
    AttendGroupSetBean mAttendGroupSetBean;

    /**
     * Set by the parent through setOnClick; while it is null the close button and the address
     * field do nothing.
     */
    OnClickScheduleMode modeCallback;
    MapPointInfoBean mapPointInfoBean;
    /**
     * Attendance mode type from the parent's selected mode: 1 means a fixed point with no times.
     */
    int type;

    public ExtraTimeModeOutChildView(Context context,ExtraTimeModeOutView modeView ,int type,AttendGroupSetBean mAttendGroupSetBean) {
        super(context);
        this.modeView = modeView;
        this.type = type;
        this.mAttendGroupSetBean = mAttendGroupSetBean;

        iv_num_bg = rootView.findViewById(R.id.iv_num_bg);
        tv_num = rootView.findViewById(R.id.tv_num);
        iv_close = rootView.findViewById(R.id.iv_close);
        tv_time_start = rootView.findViewById(R.id.tv_time_start);
        tv_time_end = rootView.findViewById(R.id.tv_time_end);
        tv_time_length = rootView.findViewById(R.id.tv_time_length);
        tv_address = rootView.findViewById(R.id.tv_address);
        ll_time_select = rootView.findViewById(R.id.ll_time_select);

        iv_close.setOnClickListener(this);
        tv_time_start.setOnClickListener(this);
        tv_time_end.setOnClickListener(this);
        tv_address.setOnClickListener(this);

        //type == 1 定点考勤 隐藏开始和结束时间
        if (type == 1) {
            ll_time_select.setVisibility(View.GONE);
        } else {
            ll_time_select.setVisibility(View.VISIBLE);
        }
    }

    public void showCloseBtn(){
        iv_close.setVisibility(View.VISIBLE);
    }

    public void hideCloseBtn(){
        iv_close.setVisibility(View.GONE);
    }

    /**
     * Stores the index and shows it one-based, so index 0 is labelled as point 1.
     */
    public void setId(int id) {
        this.id = id;
        tv_num.setText("中间点"+(id + 1));
    }

    public void setMapPointInfoBean(MapPointInfoBean mapPointInfoBean){
        this.mapPointInfoBean = mapPointInfoBean;
        tv_address.setText(mapPointInfoBean.getAddress());
    }

    /**
     * Returns null after a toast when the row is incomplete; otherwise a DTO with the address and
     * coordinates, plus start and end times as HH:mm text when the type is not 1.
     */
    public SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean getSchduleValue() {

        SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean bean = new SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean();

        if (type == 1) { //定点考勤
            if (mapPointInfoBean == null) {
                showToast("请选择中间地址");
                return null;
            }
            bean.setStartLocationName(mapPointInfoBean.getAddress());
            bean.setStartLocationLatitude(String.valueOf(mapPointInfoBean.getLatLng().latitude));
            bean.setStartLocationLongitude(String.valueOf(mapPointInfoBean.getLatLng().longitude));
            return bean;
        } else {
            // Minutes since midnight, for example 9:30 gives 570 and 18:00 gives 1080.
            int startTime = startHour * 60 + startMinute;
            int endTime = endHour * 60 + endMinute;

            //结束时间不能小于开始时间
            if (startTime > endTime){
                showToast("结束时间不能小于开始时间");
                return null;
            }

            //两个都为0
            if (startTime == 0 && endTime == 0){
                showToast("结束时间不能小于开始时间");
                return null;
            }



            // The address is checked after the times, so a time error is reported first.
            if (mapPointInfoBean == null) {
                showToast("请选择中间地址");
                return null;
            }
            bean.setStartLocationName(mapPointInfoBean.getAddress());
            bean.setStartLocationLatitude(String.valueOf(mapPointInfoBean.getLatLng().latitude));
            bean.setStartLocationLongitude(String.valueOf(mapPointInfoBean.getLatLng().longitude));
            bean.setStartTime(getShowTime(startHour, startMinute));
            bean.setEndTime(getShowTime(endHour, endMinute));
            return bean;
        }
    }

    /**
     * Zero-pads both parts to two digits, for example 9 and 5 give "09:05" and 14 and 30 give
     * "14:30".
     */
    private String getShowTime(int startHour, int startMinute) {
        String showTime;
        if (startHour < 10) {
            showTime = "0" + startHour;
        } else {
            showTime = "" + startHour;
        }

        if (startMinute < 10) {
            showTime += (":0" + startMinute);
        } else {
            showTime += (":" + startMinute);
        }

        return showTime;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_schedule_compose_mode_out_child;
    }

    @Override
    public void onClick(View v) {
        // This local id is the clicked view's resource id, and it hides the row-index field of the
        // same name.
        int id = v.getId();
        if (id == R.id.iv_close) {//删除
            if (modeCallback != null) modeCallback.onDelete();
        } else if (id == R.id.tv_time_start) {//选择开始时间
            selectDurationTime(true);
        } else if (id == R.id.tv_time_end) {//选择结束时间
            selectDurationTime(false);
        } else if (id == R.id.tv_address) {//选择地址
            if (modeCallback != null) {
                // Tells the parent that this row is the one waiting for a map result, so
                // setMapSelect later updates this row.
                modeCallback.onMapSelect();
                Intent intent = new Intent(context, AttendanceEditMapActivity.class);
                // Opens the map on the current point when one exists; otherwise on the office
                // location from the group settings, but only when its coordinates pass
                // LocationHelper.isLatLngValid.
                if (mapPointInfoBean != null){
                    intent.putExtra("lat_lng", mapPointInfoBean.getLatLng());
                    intent.putExtra("address", mapPointInfoBean.getAddress());
                }else{
                    if (mAttendGroupSetBean != null && mAttendGroupSetBean.getAttendOfficeLocation() != null){
                        //管理员设置办公点
                        double lat = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLatitude();
                        double lng = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLongitude();
                        if (LocationHelper.isLatLngValid(lat,lng)){
                            intent.putExtra("lat_lng", new MapHelper.LatLng(lat,lng));
                            intent.putExtra("address", mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationName());
                        }
                    }
                }
                ((Activity) context).startActivityForResult(intent, MAP_REQUEST_CODE);
            }
        }
    }

    /**
     * Request code for the map screen; the hosting activity gets the result under this code.
     */
    public static final int MAP_REQUEST_CODE = 103;


    /**
     * Opens an hour and minute picker seeded with the stored start or end time, and validates the
     * picked value before storing it.
     */
    private void selectDurationTime(boolean isStart) {
        HourMinPickerDialogFragment timePickerDiaFrg = new HourMinPickerDialogFragment();
        Bundle bundle = new Bundle();
        if (isStart) {
            bundle.putInt("hour", startHour);
            bundle.putInt("minute", startMinute);
        } else {
            bundle.putInt("hour", endHour);
            bundle.putInt("minute", endMinute);
        }
        bundle.putStringArrayList("hours",
                Period.genHourList());
        bundle.putStringArrayList("minutes",
                Period.genMinutePerList());
        timePickerDiaFrg.setArguments(bundle);
        timePickerDiaFrg.setListener(new HourMinPickerDialogFragment.TimePickerListener() {
            @Override
            public void onTimePicked(int hour, int min) {
                // First rejects a time outside the group's office hours; the picked time is passed
                // as minutes since midnight.
                if (mAttendGroupSetBean!= null && !mAttendGroupSetBean.isInOfficeTimeRange(hour * 60 +min)){
                    showToast("请选择正确的办公时间");
                    return;
                }

                // Same HH:mm formatting as getShowTime; it is used for the end label too, despite
                // its name.
                String startShowTime;
                if (hour < 10) {
                    startShowTime = "0" + hour;
                } else {
                    startShowTime = "" + hour;
                }

                if (min < 10) {
                    startShowTime += (":0" + min);
                } else {
                    startShowTime += (":" + min);
                }
                if (isStart) {

                    int start = hour * 60 + min;
                    // The new start is paired with the stored end, which is 0 while no end has
                    // been picked.
                    int end = endHour * 60 + endMinute;


                    // The range checks run before the order check, so a rejected pick leaves the
                    // stored time and the labels unchanged.
                    if (modeView != null){
                        if (!modeView.isInScheduleTimesRange(start,end)){
                            showToast("中间时段不在出勤时段范围内");
                            return;
                        }

                        if (modeView.isInRepeatTimesRange(start,end,ExtraTimeModeOutChildView.this)){
                            showToast("所选时间冲突");
                            return;
                        }
                    }

                    //结束时间为0 或者开始时间 < 结束时间
                    if (end == 0 || (start < end)) {
                        startHour = hour;
                        startMinute = min;
                        tv_time_start.setText(startShowTime);
                        // With group settings, the shown duration comes from calRealDuration;
                        // without them it is the plain difference in minutes.
                        if (mAttendGroupSetBean != null){
                            //计算有效时长
                            String length = DateUtil.formatTime(mAttendGroupSetBean.calRealDuration(start,end));
                            tv_time_length.setText(length);
                        }else{
                            //计算有效时长
                            String length = DateUtil.formatTime(end - start);
                            tv_time_length.setText(length);
                        }

                    } else {
                        showToast("开始时间不能大于结束时间");
                    }

                } else {
                    // The picked end is paired with the stored start, which is 0 while no start
                    // has been picked.
                    int start = startHour * 60 + startMinute;
                    int end = hour * 60 + min;

                    if (modeView != null){
                        if (!modeView.isInScheduleTimesRange(start,end)){
                            showToast("中间时段不在出勤时段范围内");
                            return;
                        }

                        if (modeView.isInRepeatTimesRange(start,end,ExtraTimeModeOutChildView.this)){
                            showToast("所选时间冲突");
                            return;
                        }
                    }

                    // A strict check, so an end equal to the start is refused.
                    if (start < end) {
                        endHour = hour;
                        endMinute = min;
                        tv_time_end.setText(startShowTime);
                        if (mAttendGroupSetBean != null){
                            //计算有效时长
                            String length = DateUtil.formatTime(mAttendGroupSetBean.calRealDuration(start,end));
                            tv_time_length.setText(length);
                        }else{
                            //计算有效时长
                            String length = DateUtil.formatTime(end - start);
                            tv_time_length.setText(length);
                        }
                    } else {
                        showToast("结束时间不能小于开始时间");
                    }
                }
            }
        });
        // Needs the context to be an AppCompatActivity to reach its fragment manager.
        timePickerDiaFrg.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
    }

    /**
     * Minutes since midnight; the parent's overlap check skips rows where this or getStartTime is
     * 0.
     */
    public int getEndTime() {
        return endHour * 60 + endMinute;
    }

    public int getId() {
        return id;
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
