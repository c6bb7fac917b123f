/*
 * Holds a flat record of string ids and names for user, org, department and post, leave-type
 * fields, two long date values, a remark, an ifStage flag and attachments, exposed by bare getters
 * and setters. Its fields match IdentityBean's by name and type, except that it lacks the
 * parent-prefixed and portrait fields and adds ifStage. Nothing in either class converts one into
 * the other. No field is validated or derived, and with no declared serialVersionUID the runtime
 * computes one from the class shape.
 */
package com.syderen.attendance.bean;

import com.selmeria.common.entity.Attachment;

import java.io.Serializable;
import java.util.List;

public class LeaveReloadBean implements Serializable {

    /**
     * attachmentList : []
     * departmentId : string
     * departmentName : string
     * endAttendDateL : 0
     * ifStage : true 是否按阶段
     * leaveTypeId : string
     * leaveTypeLeft : string
     * leaveUnit : 0
     * orgId : string
     * orgName : string
     * postId : string
     * postName : string
     * remark : string
     * startAttendDateL : 0
     * userId : string
     * userName : string
     */

    private String departmentId;
    private String departmentName;
    private long endAttendDateL;
    private String leaveTypeId;
    /**
     * Kept as a String next to the int leaveUnit, so callers doing arithmetic must parse it and
     * handle null.
     */
    private String leaveTypeLeft;
    private int leaveUnit;
    private String orgId;
    private String orgName;
    private String postId;
    private String postName;
    private String remark;
    /**
     * startAttendDateL and endAttendDateL default to 0 and are not checked against each other.
     */
    private long startAttendDateL;
    private String userId;
    private String userName;
    /**
     * A primitive boolean, so it is false both when unset and when set to false. It is read
     * through isIfStage.
     */
    private boolean ifStage ;
    /**
     * Null until set, and stored and returned by reference rather than copied.
     */
    private List<Attachment> attachmentList;

    public List<Attachment> getAttachmentList() {
        return attachmentList;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public long getEndAttendDateL() {
        return endAttendDateL;
    }

    public String getLeaveTypeId() {
        return leaveTypeId;
    }

    public String getLeaveTypeLeft() {
        return leaveTypeLeft;
    }

    public int getLeaveUnit() {
        return leaveUnit;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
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

    public long getStartAttendDateL() {
        return startAttendDateL;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setEndAttendDateL(long endAttendDateL) {
        this.endAttendDateL = endAttendDateL;
    }

    public void setLeaveTypeId(String leaveTypeId) {
        this.leaveTypeId = leaveTypeId;
    }

    public void setLeaveTypeLeft(String leaveTypeLeft) {
        this.leaveTypeLeft = leaveTypeLeft;
    }

    public void setLeaveUnit(int leaveUnit) {
        this.leaveUnit = leaveUnit;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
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

    public void setStartAttendDateL(long startAttendDateL) {
        this.startAttendDateL = startAttendDateL;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The ifStage getter and setter sit after the others; their position has no effect on bean or
     * serialization behaviour.
     */
    public boolean isIfStage() {
        return ifStage;
    }

    public void setIfStage(boolean ifStage) {
        this.ifStage = ifStage;
    }


}
