/*
 * Holds one day's attendance totals in minutes (planned, actual, absence, absenteeism) together
 * with a list of FootPoint entries. It is a plain holder: the ints default to 0 and the list stays
 * null until setAttendDatePointDTOList runs.
 */
package com.syderen.attendance.bean;

import java.util.List;

public class AttendDatePointBean {
    private int absenceMinute;
    private int absenteeismMinute;
    private int actualMinute;
    private int planMinute;
    /**
     * The elements are FootPoint even though the accessor names say DTO list; the getter returns
     * this same list object.
     */
    private List<FootPoint> attendDatePointDTOList;

    public int getAbsenceMinute() {
        return absenceMinute;
    }

    public int getAbsenteeismMinute() {
        return absenteeismMinute;
    }

    public int getActualMinute() {
        return actualMinute;
    }

    public List<FootPoint> getAttendDatePointDTOList() {
        return attendDatePointDTOList;
    }

    public int getPlanMinute() {
        return planMinute;
    }

    public void setAbsenceMinute(int absenceMinute) {
        this.absenceMinute = absenceMinute;
    }

    public void setAbsenteeismMinute(int absenteeismMinute) {
        this.absenteeismMinute = absenteeismMinute;
    }

    public void setActualMinute(int actualMinute) {
        this.actualMinute = actualMinute;
    }

    public void setAttendDatePointDTOList(List<FootPoint> attendDatePointDTOList) {
        this.attendDatePointDTOList = attendDatePointDTOList;
    }

    public void setPlanMinute(int planMinute) {
        this.planMinute = planMinute;
    }
}
