/*
 * Carries one change-approval record. It holds the requester's user, post, department and org
 * names and ids, a portrait URL, the attendance date, the approval id, status and remarks. It also
 * holds two lists of AttendChangeApproveScheduleDTO, kept apart only by being in
 * changeScheduleList or newScheduleList. It is plain state: each getter returns the field as
 * stored and each setter overwrites it with no check or copy, so a list passed in stays shared
 * with the caller.
 */
package com.syderen.attendance.bean;

import java.util.List;

public class AttendChangeApproveListNewDTO {





    /**
     * String fields stay null until their setter runs; nothing here supplies a default.
     */
    private String approveId;
    private String approveRemark;
    /**
     * Kept as a primitive int, so an unset status reads as 0 and cannot be told apart from an
     * explicit 0; the meaning of each value is not defined in this class.
     */
    private int approveStatus;
    private String attendDate;
    /**
     * Both schedule lists use the same element type, and either may be null when the source leaves
     * it out.
     */
    private List<AttendChangeApproveScheduleDTO> changeScheduleList;
    private String createTime;
    private String departmentId;
    private String departmentName;
    private List<AttendChangeApproveScheduleDTO> newScheduleList;
    private String orgId;
    private String orgName;
    private String orgShortName;
    private String portraitUrl;
    private String postId;
    private String postName;
    private String remark;
    /**
     * Primitive int like approveStatus, so it is 0 when never set.
     */
    private int sex;
    private String userId;
    private String userName;

    public String getApproveId() {
        return approveId;
    }

    public String getApproveRemark() {
        return approveRemark;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public String getAttendDate() {
        return attendDate;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this object.
     */
    public List<AttendChangeApproveScheduleDTO> getChangeScheduleList() {
        return changeScheduleList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public List<AttendChangeApproveScheduleDTO> getNewScheduleList() {
        return newScheduleList;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgShortName() {
        return orgShortName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostName() {
        return postName;
    }

    public String getRemark() {
        return remark;
    }

    public int getSex() {
        return sex;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public void setApproveRemark(String approveRemark) {
        this.approveRemark = approveRemark;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public void setAttendDate(String attendDate) {
        this.attendDate = attendDate;
    }

    /**
     * Keeps the caller's list reference rather than a copy; later edits by the caller show up
     * here.
     */
    public void setChangeScheduleList(List<AttendChangeApproveScheduleDTO> changeScheduleList) {
        this.changeScheduleList = changeScheduleList;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    /**
     * Same sharing rule as setChangeScheduleList: the given list object is stored as is.
     */
    public void setNewScheduleList(List<AttendChangeApproveScheduleDTO> newScheduleList) {
        this.newScheduleList = newScheduleList;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgShortName(String orgShortName) {
        this.orgShortName = orgShortName;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
