/*
 * Holds one user's monthly attendance statistics: user id and name, organisation id, post name, a
 * set of minute totals and a list of OtherOrgsAttendTimeDTO entries. The class has only getters
 * and setters. It computes no total, so every number is exactly what was last set and defaults to
 * 0. All durations are int minutes.
 */
package com.syderen.attendance.bean;

import java.util.List;

public class UserMonthAttendStatisticsDTOBean {

    /**
     * Each of these totals is stored independently. Nothing here derives one from another or
     * checks that they add up, for example that planned equals actual plus remaining.
     */
    private int absenceTotalMinute;
    private int absenteeismTotalMinute;
    private int approveTotalMinute;
    private int askForLeaveMinute;
    private int attendTotalMinute;
    private int factAttendTotalMinute;
    private int factOvertimeTotalMinute;
    private String orgId;
    private int otherActualWorkMinute;
    private int otherAddWorkMinute;
    /**
     * Null until setOtherOrgsAttendTimeList is called; the getter returns the stored reference
     * without copying.
     */
    private List<OtherOrgsAttendTimeDTO> otherOrgsAttendTimeList;
    private int planAttendTotalMinute;
    private String postName;
    /**
     * Not computed from planAttendTotalMinute and factAttendTotalMinute here; it holds whatever
     * value is assigned.
     */
    private int remainingPlanMinute;
    /**
     * The three unapprove counters are separate ints; no sum of them is kept in this class.
     */
    private int unapproveAbsenceScheduleMinute;
    private int unapproveApplyMinute;
    private int unapproveOvertimeScheduleMinute;
    private String userId;
    private String userName;

    /**
     * Getters return the stored values directly, so an unset total reads as 0 and cannot be told
     * apart from a real zero.
     */
    public int getAbsenceTotalMinute() {
        return absenceTotalMinute;
    }

    public int getAbsenteeismTotalMinute() {
        return absenteeismTotalMinute;
    }

    public int getApproveTotalMinute() {
        return approveTotalMinute;
    }

    public int getAskForLeaveMinute() {
        return askForLeaveMinute;
    }

    public int getAttendTotalMinute() {
        return attendTotalMinute;
    }

    public int getFactAttendTotalMinute() {
        return factAttendTotalMinute;
    }

    public int getFactOvertimeTotalMinute() {
        return factOvertimeTotalMinute;
    }

    public String getOrgId() {
        return orgId;
    }

    public int getOtherActualWorkMinute() {
        return otherActualWorkMinute;
    }

    public int getOtherAddWorkMinute() {
        return otherAddWorkMinute;
    }

    public List<OtherOrgsAttendTimeDTO> getOtherOrgsAttendTimeList() {
        return otherOrgsAttendTimeList;
    }

    public int getPlanAttendTotalMinute() {
        return planAttendTotalMinute;
    }

    public String getPostName() {
        return postName;
    }

    public int getRemainingPlanMinute() {
        return remainingPlanMinute;
    }

    public int getUnapproveAbsenceScheduleMinute() {
        return unapproveAbsenceScheduleMinute;
    }

    public int getUnapproveApplyMinute() {
        return unapproveApplyMinute;
    }

    public int getUnapproveOvertimeScheduleMinute() {
        return unapproveOvertimeScheduleMinute;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Setters store without range checks, so negative minutes are kept as given.
     */
    public void setAbsenceTotalMinute(int absenceTotalMinute) {
        this.absenceTotalMinute = absenceTotalMinute;
    }

    public void setAbsenteeismTotalMinute(int absenteeismTotalMinute) {
        this.absenteeismTotalMinute = absenteeismTotalMinute;
    }

    public void setApproveTotalMinute(int approveTotalMinute) {
        this.approveTotalMinute = approveTotalMinute;
    }

    public void setAskForLeaveMinute(int askForLeaveMinute) {
        this.askForLeaveMinute = askForLeaveMinute;
    }

    public void setAttendTotalMinute(int attendTotalMinute) {
        this.attendTotalMinute = attendTotalMinute;
    }

    public void setFactAttendTotalMinute(int factAttendTotalMinute) {
        this.factAttendTotalMinute = factAttendTotalMinute;
    }

    public void setFactOvertimeTotalMinute(int factOvertimeTotalMinute) {
        this.factOvertimeTotalMinute = factOvertimeTotalMinute;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOtherActualWorkMinute(int otherActualWorkMinute) {
        this.otherActualWorkMinute = otherActualWorkMinute;
    }

    public void setOtherAddWorkMinute(int otherAddWorkMinute) {
        this.otherAddWorkMinute = otherAddWorkMinute;
    }

    /**
     * Stores the caller's list reference itself; later edits to that list show through
     * getOtherOrgsAttendTimeList.
     */
    public void setOtherOrgsAttendTimeList(List<OtherOrgsAttendTimeDTO> otherOrgsAttendTimeList) {
        this.otherOrgsAttendTimeList = otherOrgsAttendTimeList;
    }

    public void setPlanAttendTotalMinute(int planAttendTotalMinute) {
        this.planAttendTotalMinute = planAttendTotalMinute;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setRemainingPlanMinute(int remainingPlanMinute) {
        this.remainingPlanMinute = remainingPlanMinute;
    }

    public void setUnapproveAbsenceScheduleMinute(int unapproveAbsenceScheduleMinute) {
        this.unapproveAbsenceScheduleMinute = unapproveAbsenceScheduleMinute;
    }

    public void setUnapproveApplyMinute(int unapproveApplyMinute) {
        this.unapproveApplyMinute = unapproveApplyMinute;
    }

    public void setUnapproveOvertimeScheduleMinute(int unapproveOvertimeScheduleMinute) {
        this.unapproveOvertimeScheduleMinute = unapproveOvertimeScheduleMinute;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
