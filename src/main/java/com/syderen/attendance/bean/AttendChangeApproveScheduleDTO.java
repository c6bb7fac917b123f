/*
 * Describes one schedule entry inside a change approval. It holds the date, week day, start and
 * end times and locations, planned minutes, type, status, outside type, an approve comment and a
 * list of outside-work entries. Besides these plain getter/setter fields it keeps isAgree, a local
 * flag that starts true, so an entry counts as agreed until setAgree(false) is called. Getters
 * hand back the stored objects and setters store them unchanged.
 */
package com.syderen.attendance.bean;

import com.sk.weichat.bean.AttendApplyScheduleOutsideDTO;

import java.util.List;

public class AttendChangeApproveScheduleDTO {
    private String approveComment;
    /**
     * Spelled with its full package name even though the same class is imported above; both refer
     * to com.sk.weichat.bean.AttendApplyScheduleOutsideDTO, so the accessors below match this
     * field.
     */
    private List<com.sk.weichat.bean.AttendApplyScheduleOutsideDTO> attendApplyScheduleOutsideDTOList;
    private String attendDate;
    private int attendModelId;
    /**
     * Coordinates are held as strings here, unlike AttendOfficeLocationBean which keeps doubles,
     * so callers doing arithmetic must parse them first and handle empty or null text.
     */
    private String endLocationLatitude;
    private String endLocationLongitude;
    private String endLocationName;
    private String endTime;
    private String holidayName;
    /**
     * The int fields outsideType, planMinute, status, type and attendModelId default to 0 when
     * never set, which cannot be told apart from an explicit 0.
     */
    private int outsideType;
    private int planMinute;
    /**
     * scheduleId is a String and stays null when unset.
     */
    private String scheduleId;
    private String startLocationLatitude;
    private String startLocationLongitude;
    private String startLocationName;
    private String startTime;
    private int status;
    private int type;
    private String weekDate;
    //没有字段，只是本地显示需要用
    private boolean isAgree = true;

    public String getApproveComment() {
        return approveComment;
    }

    /**
     * Returns the live list, or null if it was never set.
     */
    public List<AttendApplyScheduleOutsideDTO> getAttendApplyScheduleOutsideDTOList() {
        return attendApplyScheduleOutsideDTOList;
    }

    public String getAttendDate() {
        return attendDate;
    }

    public int getAttendModelId() {
        return attendModelId;
    }

    public String getEndLocationLatitude() {
        return endLocationLatitude;
    }

    public String getEndLocationLongitude() {
        return endLocationLongitude;
    }

    public String getEndLocationName() {
        return endLocationName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHolidayName() {
        return holidayName;
    }

    public int getOutsideType() {
        return outsideType;
    }

    public int getPlanMinute() {
        return planMinute;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getStartLocationLatitude() {
        return startLocationLatitude;
    }

    public String getStartLocationLongitude() {
        return startLocationLongitude;
    }

    public String getStartLocationName() {
        return startLocationName;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getWeekDate() {
        return weekDate;
    }

    /**
     * The accessor pair follows the isX/setX form, so getter-based bean tools see the property as
     * agree rather than isAgree.
     */
    public boolean isAgree() {
        return isAgree;
    }

    public void setAgree(boolean agree) {
        isAgree = agree;
    }

    public void setApproveComment(String approveComment) {
        this.approveComment = approveComment;
    }

    /**
     * Stores the list reference as given, so caller and this object share it.
     */
    public void setAttendApplyScheduleOutsideDTOList(List<AttendApplyScheduleOutsideDTO> attendApplyScheduleOutsideDTOList) {
        this.attendApplyScheduleOutsideDTOList = attendApplyScheduleOutsideDTOList;
    }

    public void setAttendDate(String attendDate) {
        this.attendDate = attendDate;
    }

    public void setAttendModelId(int attendModelId) {
        this.attendModelId = attendModelId;
    }

    public void setEndLocationLatitude(String endLocationLatitude) {
        this.endLocationLatitude = endLocationLatitude;
    }

    public void setEndLocationLongitude(String endLocationLongitude) {
        this.endLocationLongitude = endLocationLongitude;
    }

    public void setEndLocationName(String endLocationName) {
        this.endLocationName = endLocationName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHolidayName(String holidayName) {
        this.holidayName = holidayName;
    }

    public void setOutsideType(int outsideType) {
        this.outsideType = outsideType;
    }

    public void setPlanMinute(int planMinute) {
        this.planMinute = planMinute;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setStartLocationLatitude(String startLocationLatitude) {
        this.startLocationLatitude = startLocationLatitude;
    }

    public void setStartLocationLongitude(String startLocationLongitude) {
        this.startLocationLongitude = startLocationLongitude;
    }

    public void setStartLocationName(String startLocationName) {
        this.startLocationName = startLocationName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }
}
