/*
 * Holds one leave request: a leave type code and its display name, start and end attendance dates
 * kept as plain strings, and a list of start/end time pairs.
 */
package com.syderen.attendance.view.schedule.entity;

import java.util.List;

public class AskLeaveApplyBean  implements Cloneable  {

    private String endAttendDate;
    private String leaveType;
    private String leaveTypeName;
    private String startAttendDate;
    /**
     * Null until setTimeDTOS runs; the getter returns the stored list itself, not a copy.
     */
    private List<TimeDTOSBean> timeDTOS;

    /**
     * Object.clone copies each field reference, so the copy shares the timeDTOS list and its
     * elements with the original; editing that list is seen through both.
     */
    @Override
    public AskLeaveApplyBean clone() throws CloneNotSupportedException {

        return (AskLeaveApplyBean) super.clone();
    }

    public String getEndAttendDate() {
        return endAttendDate;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public String getStartAttendDate() {
        return startAttendDate;
    }

    public List<TimeDTOSBean> getTimeDTOS() {
        return timeDTOS;
    }

    public void setEndAttendDate(String endAttendDate) {
        this.endAttendDate = endAttendDate;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public void setLeaveTypeName(String leaveTypeName) {
        this.leaveTypeName = leaveTypeName;
    }

    public void setStartAttendDate(String startAttendDate) {
        this.startAttendDate = startAttendDate;
    }

    public void setTimeDTOS(List<TimeDTOSBean> timeDTOS) {
        this.timeDTOS = timeDTOS;
    }

    /**
     * Time pair for a leave request with both ends as strings; unlike
     * SchduleComposeBean.TimeDTOSBean it has no duration field.
     */
    public static class TimeDTOSBean {

        private String endTime;
        private String startTime;

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
