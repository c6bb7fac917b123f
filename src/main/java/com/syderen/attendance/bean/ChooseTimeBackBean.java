/*
 * Holds the result of a time choice: a total minute count, a leave unit and an end value stored as
 * a long, exposed through plain getters and setters.
 */
package com.syderen.attendance.bean;

import java.io.Serializable;

public class ChooseTimeBackBean implements Serializable {

    /**
     * A boxed Integer, so unlike the two primitive fields it can be null, and unboxing it without
     * a check throws NullPointerException.
     */
    private Integer applyTotalMinutes;
    private int leaveUnit;
    private long endAttendDateL;

    public long getEndAttendDateL() {
        return endAttendDateL;
    }

    public void setEndAttendDateL(long endAttendDateL) {
        this.endAttendDateL = endAttendDateL;
    }

    public Integer getApplyTotalMinutes() {
        return applyTotalMinutes;
    }

    public void setApplyTotalMinutes(Integer applyTotalMinutes) {
        this.applyTotalMinutes = applyTotalMinutes;
    }

    public int getLeaveUnit() {
        return leaveUnit;
    }

    public void setLeaveUnit(int leaveUnit) {
        this.leaveUnit = leaveUnit;
    }
}
