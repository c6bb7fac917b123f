/*
 * Describes one schedule entry under approval, including its time range, attendance mode, start
 * location and range. It can hold the previous version of the same entry in oldSchedule. Helper
 * methods check and wrap the start coordinates and turn null address names into empty strings.
 */
package com.selmeria.attendance.entity;

import com.baidu.mapapi.model.LatLng;
import com.selmeria.common.utils.LocationHelper;

public class ApproveChange {

    public int attendType;//签到模式
    public String scheduleId;//排班ID
    public String attendUserName;//排班申请人姓名
    public String attendPostName;//排班申请人岗位名称
    public String applyRemark;//排班申请理由
    public String orgId;//单位ID
    public String startTime;//开始时间
    public String endTime;//结束时间
    public String scheduleType;//排班类型
    public int totalMinute;
    public String timeIntervalType;//排班时间类型，0-下夜班(跨零点),1-白班(非跨零点)
    public String startLocaleName;//地理位置名称的开始用户地址
    public String endLocaleName;//地理位置名称的结束用户地址
    public double startLat;        //地理位置定位纬度
    public double startLon;        //地理位置定位经度
    public int attendRange;        //考勤范围(米)
    public int attendMode;         //签到方式: 1 代表GPS定位签到
    public String orgName;//部门名字
    public String orgPortrait;//单位头像路径
    public boolean ifCanChange;//是否可以修改
    public boolean isAppend;//是否是新增状态
    /**
     * Has the same type as this class, so an entry and its earlier state can be compared.
     */
    public ApproveChange oldSchedule;//原来的状态

    /**
     * Leaves the validity rule for the start coordinates to LocationHelper.
     */
    public boolean hasStartLngLat() {
        return LocationHelper.isLatLngValid(startLat, startLon);
    }

    /**
     * Wraps the raw start values without checking them, so an unset position still produces a
     * LatLng. hasStartLngLat is the available check.
     */
    public LatLng getStartLatLng() {
        return new LatLng(startLat, startLon);
    }

    /**
     * Returns "" instead of null so display code can use the result directly.
     */
    public String formatEndAddress() {
        return endLocaleName == null ? "" : endLocaleName;
    }

    public String formatStartAddress() {
        return startLocaleName == null ? "" : startLocaleName;
    }
    public String departmentId;
}
