/*
 * Holds one outside-schedule attendance slot as a Serializable bean: start and end times, a
 * sequence number, a start location given as latitude, longitude and name, and a valid range.
 * Values are stored as given, with no parsing or checks. Only getValidRangeShow derives anything,
 * turning the range into a bracketed label.
 */
package com.selmeria.common.entity;

import java.io.Serializable;

/**
 * @ClassName DayAttendApplyScheduleOutsideBean  //定位信息
 */

public class DayAttendApplyScheduleOutsideBean implements Serializable {

    /**
     * Start and end times are kept as plain strings and are never parsed or compared here.
     */
    private String endTime;
    private int num;
    /**
     * Coordinates are strings, so any numeric use needs parsing by the caller.
     */
    private String startLocationLatitude;
    private String startLocationLongitude;
    private String startLocationName;
    private String startTime;//时间段
    /**
     * Measured in metres, as the 米 suffix in getValidRangeShow shows.
     */
    private int validRange;

    private boolean isException;//时间段之间是否允许交错

    /**
     * A positive range of 200 gives "(200米)"; zero or a negative value gives "", so no range label
     * is shown.
     */
    public String getValidRangeShow() {
        if (validRange > 0) {
            return "(" + validRange+"米" + ")";
        } else {
            return "";
        }
    }

    public String getEndTime() {
        return endTime;
    }

    public int getNum() {
        return num;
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

    public int getValidRange() {
        return validRange;
    }

    public boolean isException() {
        return isException;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Writes the isException field; the setter and the isException getter follow bean naming for a
     * boolean property called exception.
     */
    public void setException(boolean exception) {
        isException = exception;
    }

    public void setNum(int num) {
        this.num = num;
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

    public void setValidRange(int validRange) {
        this.validRange = validRange;
    }
}
