/*
 * Holds one organisation's attendance settings as plain mutable state: five int settings, an audit
 * version, two identifiers and a list of leave type beans. Each field is read and written only
 * through its own getter and setter, with no validation and no derived values.
 */
package com.syderen.attendance.bean;

import java.util.List;

public class AttendOtherSetBean {

    /**
     * Every int field starts at 0 and stays there until its setter runs, so a stored zero cannot
     * be told apart from a value that was never supplied.
     */
    private int applyAbnormal;
    private int applyOvertime;
    private int applyScheduly;
    private int approveAbnormal;
    private int approveOverTime;
    private int auditVersion;
    private String id;
    private String orgId;
    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show through the getter; the field is null until it is set.
     */
    private List<AttendLeaveTypeBean> attendLeaveTypeDTOS;

    public int getApplyAbnormal() {
        return applyAbnormal;
    }

    public int getApplyOvertime() {
        return applyOvertime;
    }

    public int getApplyScheduly() {
        return applyScheduly;
    }

    public int getApproveAbnormal() {
        return approveAbnormal;
    }

    public int getApproveOverTime() {
        return approveOverTime;
    }

    public List<AttendLeaveTypeBean> getAttendLeaveTypeDTOS() {
        return attendLeaveTypeDTOS;
    }

    public int getAuditVersion() {
        return auditVersion;
    }

    public String getId() {
        return id;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setApplyAbnormal(int applyAbnormal) {
        this.applyAbnormal = applyAbnormal;
    }

    public void setApplyOvertime(int applyOvertime) {
        this.applyOvertime = applyOvertime;
    }

    public void setApplyScheduly(int applyScheduly) {
        this.applyScheduly = applyScheduly;
    }

    public void setApproveAbnormal(int approveAbnormal) {
        this.approveAbnormal = approveAbnormal;
    }

    public void setApproveOverTime(int approveOverTime) {
        this.approveOverTime = approveOverTime;
    }

    public void setAttendLeaveTypeDTOS(List<AttendLeaveTypeBean> attendLeaveTypeDTOS) {
        this.attendLeaveTypeDTOS = attendLeaveTypeDTOS;
    }

    public void setAuditVersion(int auditVersion) {
        this.auditVersion = auditVersion;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
