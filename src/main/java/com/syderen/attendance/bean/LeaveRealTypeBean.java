/*
 * Pairs a name and an int property with an optional leaveTypeId string, behind plain getters and
 * setters.
 */
package com.syderen.attendance.bean;

import java.io.Serializable;

public class LeaveRealTypeBean implements Serializable {

    private String name, leaveTypeId;
    private int property;

    /**
     * Leaves leaveTypeId null. The class has no no-argument constructor, so every instance starts
     * from one of these two; Java serialization does not need one here.
     */
    public LeaveRealTypeBean(String name, int property) {
        this.name = name;
        this.property = property;
    }

    public LeaveRealTypeBean(String name, int property, String leaveTypeId) {
        this.name = name;
        this.property = property;
        this.leaveTypeId = leaveTypeId;
    }

    public String getLeaveTypeId() {
        return leaveTypeId;
    }

    public String getName() {
        return name;
    }

    public int getProperty() {
        return property;
    }

    public void setLeaveTypeId(String leaveTypeId) {
        this.leaveTypeId = leaveTypeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProperty(int property) {
        this.property = property;
    }


}
