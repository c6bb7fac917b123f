/*
 * Holds one schedule entry of an attendance change: attend and week dates, start and end times,
 * start and end locations as name and coordinate strings, an optional list of outside entries,
 * several int codes, and an approval comment and decision. Each field is plain storage behind a
 * getter and setter with no validation or conversion. Only isAgree starts with a value other than
 * the Java default.
 */
package com.selmeria.affair.entity;

import java.util.List;

public class AttendChangeApproveScheduleDTO {
    private String approveComment;
    /**
     * Null until set; the setter stores the caller's list reference, so later changes to that list
     * show through the getter.
     */
    private List<AttendApplyScheduleOutsideDTO> attendApplyScheduleOutsideDTOList;
    private String attendDate;

    /**
     * This and the other int fields start at 0 when never set, which a reader cannot tell apart
     * from an explicit 0.
     */
    private int attendModelId;

    /**
     * Defaults to true, so a newly built entry counts as agreed unless setAgree(false) is called.
     */
    private boolean isAgree =true;

    /**
     * Coordinates are kept as strings exactly as given; nothing here parses or range-checks them,
     * so an empty or non-numeric value passes through unchanged.
     */
    private String endLocationLatitude;
    private String endLocationLongitude;
    private String endLocationName;
    /**
     * Times and dates in this class are strings too, with no format enforced.
     */
    private String endTime;
    private String holidayName;
    private int outsideType;
    private int planMinute;

    private String scheduleId;
    private String startLocationLatitude;

    private String startLocationLongitude;
    private String startLocationName;
    private String startTime;
    private int status;

    private int type;

    private String weekDate;

    public String getApproveComment() {
        return approveComment;
    }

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
     * The accessors expose this as a bean property named agree while the field is named isAgree,
     * so field-based and accessor-based mappers see different names.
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
