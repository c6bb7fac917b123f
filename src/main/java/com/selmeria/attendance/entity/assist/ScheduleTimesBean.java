/*
 * Plain holder for five minute totals of a schedule: actual absence, actual absenteeism, actual
 * worked, overtime and planned. Each is a long that defaults to 0 until its setter is called, and
 * the class does no arithmetic between them.
 */
package com.selmeria.attendance.entity.assist;

public class ScheduleTimesBean {
    long actualAbsenceMinute;
    long actualAbsenteeismMinute;
    long actualMinute;
    long overtimeMinute;
    long planMinute;

    public long getActualAbsenceMinute() {
        return actualAbsenceMinute;
    }

    public long getActualAbsenteeismMinute() {
        return actualAbsenteeismMinute;
    }

    public long getActualMinute() {
        return actualMinute;
    }

    public long getOvertimeMinute() {
        return overtimeMinute;
    }

    public long getPlanMinute() {
        return planMinute;
    }

    public void setActualAbsenceMinute(long actualAbsenceMinute) {
        this.actualAbsenceMinute = actualAbsenceMinute;
    }

    public void setActualAbsenteeismMinute(long actualAbsenteeismMinute) {
        this.actualAbsenteeismMinute = actualAbsenteeismMinute;
    }

    public void setActualMinute(long actualMinute) {
        this.actualMinute = actualMinute;
    }

    public void setOvertimeMinute(long overtimeMinute) {
        this.overtimeMinute = overtimeMinute;
    }

    public void setPlanMinute(long planMinute) {
        this.planMinute = planMinute;
    }
}
