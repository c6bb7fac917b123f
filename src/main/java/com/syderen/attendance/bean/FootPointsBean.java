/*
 * Holds one attendance date's footprint summary: several minute and count totals as ints and two
 * lists of FootPoint, all behind plain accessors. No method computes a total from the lists or
 * keeps the two lists in step, so each value is only what was last set.
 */
package com.syderen.attendance.bean;

import java.util.List;

public class FootPointsBean {

    /**
     * Counts and minute totals read 0 until set, which the getters cannot distinguish from a real
     * zero.
     */
    private int absenceMinute;
    private int absenteeismMinute;
    private int actualMinute;
    /**
     * attendDate is kept as a raw string with no parsing.
     */
    private String attendDate;
    private int exceptionCount;
    private int exceptionMinute;
    private int planMinute;
    private int validPointCount;

    /**
     * Two separate point lists; the getters return the stored references, so changes made through
     * them alter this bean, and either can be null.
     */
    private List<FootPoint> pointList;
    private List<FootPoint> attendDatePointDTOList;

    public int getAbsenceMinute() {
        return absenceMinute;
    }

    public void setAbsenceMinute(int absenceMinute) {
        this.absenceMinute = absenceMinute;
    }

    public int getAbsenteeismMinute() {
        return absenteeismMinute;
    }

    public void setAbsenteeismMinute(int absenteeismMinute) {
        this.absenteeismMinute = absenteeismMinute;
    }

    public int getActualMinute() {
        return actualMinute;
    }

    public void setActualMinute(int actualMinute) {
        this.actualMinute = actualMinute;
    }

    public String getAttendDate() {
        return attendDate;
    }

    public void setAttendDate(String attendDate) {
        this.attendDate = attendDate;
    }

    public int getExceptionCount() {
        return exceptionCount;
    }

    public void setExceptionCount(int exceptionCount) {
        this.exceptionCount = exceptionCount;
    }

    public int getExceptionMinute() {
        return exceptionMinute;
    }

    public void setExceptionMinute(int exceptionMinute) {
        this.exceptionMinute = exceptionMinute;
    }

    public int getPlanMinute() {
        return planMinute;
    }

    public void setPlanMinute(int planMinute) {
        this.planMinute = planMinute;
    }

    public int getValidPointCount() {
        return validPointCount;
    }

    public void setValidPointCount(int validPointCount) {
        this.validPointCount = validPointCount;
    }

    public List<FootPoint> getPointList() {
        return pointList;
    }

    public List<FootPoint> getAttendDatePointDTOList() {
        return attendDatePointDTOList;
    }

    public void setAttendDatePointDTOList(List<FootPoint> attendDatePointDTOList) {
        this.attendDatePointDTOList = attendDatePointDTOList;
    }

    public void setPointList(List<FootPoint> pointList) {
        this.pointList = pointList;
    }

}
