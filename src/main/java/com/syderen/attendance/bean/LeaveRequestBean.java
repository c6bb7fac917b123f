/*
 * Holds one user's figures for a single leave type as a plain Serializable bean: identifiers, two
 * boolean switches and several minute amounts, filled and read only through its getters and
 * setters. It does no calculation, and the mixed Long and String minute fields are stored exactly
 * as set.
 */
package com.syderen.attendance.bean;

import java.io.Serializable;

public class LeaveRequestBean implements Serializable {

    private String userId;
    private String leaveId;
    private String leaveName;

    /**
     * Both flags start as false when a bean is created and stay false if never set.
     */
    private boolean ifStages;
    private boolean ifBalanceSet;

    /**
     * Boxed Long rather than long, so leaveMinute, accumulationMinute and usableLeaveMinute can be
     * null; callers that unbox them for arithmetic must check first, while the primitive unit
     * reads 0 when unset.
     */
    private Long leaveMinute;
    private int unit;
    private Long accumulationMinute;//累计分钟数
    /**
     * These three amounts are text, not numbers, so combining them with the Long fields needs a
     * parse that must cope with null, empty or non-numeric values.
     */
    private String addMinute;
    private String lessMinute;
    private String approvalMinute;
    private Long usableLeaveMinute; //可用额度

    public Long getAccumulationMinute() {
        return accumulationMinute;
    }

    public String getAddMinute() {
        return addMinute;
    }

    public String getApprovalMinute() {
        return approvalMinute;
    }

    public String getLeaveId() {
        return leaveId;
    }

    public Long getLeaveMinute() {
        return leaveMinute;
    }

    public String getLeaveName() {
        return leaveName;
    }

    public String getLessMinute() {
        return lessMinute;
    }

    public int getUnit() {
        return unit;
    }

    public Long getUsableLeaveMinute() {
        return usableLeaveMinute;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isIfBalanceSet() {
        return ifBalanceSet;
    }

    public boolean isIfStages() {
        return ifStages;
    }

    public void setAccumulationMinute(Long accumulationMinute) {
        this.accumulationMinute = accumulationMinute;
    }

    public void setAddMinute(String addMinute) {
        this.addMinute = addMinute;
    }

    public void setApprovalMinute(String approvalMinute) {
        this.approvalMinute = approvalMinute;
    }

    public void setIfBalanceSet(boolean ifBalanceSet) {
        this.ifBalanceSet = ifBalanceSet;
    }

    public void setIfStages(boolean ifStages) {
        this.ifStages = ifStages;
    }

    public void setLeaveId(String leaveId) {
        this.leaveId = leaveId;
    }

    public void setLeaveMinute(Long leaveMinute) {
        this.leaveMinute = leaveMinute;
    }

    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    public void setLessMinute(String lessMinute) {
        this.lessMinute = lessMinute;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setUsableLeaveMinute(Long usableLeaveMinute) {
        this.usableLeaveMinute = usableLeaveMinute;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
