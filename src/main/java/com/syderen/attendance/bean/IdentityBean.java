/*
 * Holds a flat record of string ids and names (org, department, post, user and their
 * parent-prefixed counterparts), a portrait URL, leave-type fields, two long date values, a remark
 * and an attachment list. Every member is a private field behind a bare getter and setter, with no
 * checks, conversion or derived state. The object is therefore only as consistent as whatever
 * fills it. It is Serializable with no declared serialVersionUID, so the runtime derives one from
 * the class shape, and renaming, adding or removing a field makes earlier serialized copies fail
 * to deserialize.
 */
package com.syderen.attendance.bean;

import com.selmeria.common.entity.Attachment;

import java.io.Serializable;
import java.util.List;

public class IdentityBean implements Serializable {

    /**
     * attachmentList : []
     * departmentId : string
     * departmentName : string
     * endAttendDateL : 0
     * leaveTypeId : string
     * leaveTypeLeft : string
     * leaveUnit : 0
     * orgId : string
     * orgName : string
     * postId : string
     * postName : string
     * parentDepartmentId:  //上级单位部门Id
     * parentDepartmentName: // 上级单位部门名称
     * parentOrgId: // 上级单位部门编号
     * parentOrgName: // 上级单位部门名称
     * parentPostId: // 上级单位岗位Id
     * parentPostName: // 上级单位岗位名称
     * portraitUrl:   // 用户头像地址
     * parentUserId:  //上级人员Id
     * parentUserName:  //上级人员名称
     * remark : string
     * startAttendDateL : 0
     * userId : string
     * userName : string
     */

    private String departmentId;
    private String departmentName;
    /**
     * Both date values are plain longs defaulting to 0. Nothing keeps startAttendDateL at or below
     * endAttendDateL, so callers must check the order themselves.
     */
    private long endAttendDateL;
    /**
     * leaveTypeLeft is held as a String while leaveUnit beside it is an int. Any arithmetic on it
     * needs a parse by the caller, and that parse fails on null or non-numeric text.
     */
    private String leaveTypeId, leaveTypeLeft;
    private int leaveUnit;
    private String orgId;
    /**
     * This one declaration covers thirteen String fields and has the same effect as separate
     * declarations. Java serialization matches fields by name, not by the order written here.
     */
    private String orgName,postId, postName,parentDepartmentId, parentDepartmentName,
            parentOrgId,parentOrgName,parentPostId,parentPostName,portraitUrl,parentUserId,
            parentUserName, remark;
    private long startAttendDateL;
    private String userId, userName;

    /**
     * Null until set. getAttachmentList hands out this same reference, so changes made through it
     * show up in the bean.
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

    /**
     * Returns 0 when no value was set, which cannot be told apart from an explicit 0.
     */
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

    public String getParentDepartmentId() {
        return parentDepartmentId;
    }

    public String getParentDepartmentName() {
        return parentDepartmentName;
    }

    public String getParentOrgId() {
        return parentOrgId;
    }

    public String getParentOrgName() {
        return parentOrgName;
    }

    public String getParentPostId() {
        return parentPostId;
    }

    public String getParentPostName() {
        return parentPostName;
    }

    public String getParentUserId() {
        return parentUserId;
    }

    public String getParentUserName() {
        return parentUserName;
    }

    /**
     * Returns the stored text unchanged; it is never checked to be a well-formed URL.
     */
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

    /**
     * Stores any long, negative values included; no conversion or range check is applied.
     */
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

    public void setParentDepartmentId(String parentDepartmentId) {
        this.parentDepartmentId = parentDepartmentId;
    }

    public void setParentDepartmentName(String parentDepartmentName) {
        this.parentDepartmentName = parentDepartmentName;
    }

    public void setParentOrgId(String parentOrgId) {
        this.parentOrgId = parentOrgId;
    }

    public void setParentOrgName(String parentOrgName) {
        this.parentOrgName = parentOrgName;
    }

    public void setParentPostId(String parentPostId) {
        this.parentPostId = parentPostId;
    }

    public void setParentPostName(String parentPostName) {
        this.parentPostName = parentPostName;
    }

    public void setParentUserId(String parentUserId) {
        this.parentUserId = parentUserId;
    }

    public void setParentUserName(String parentUserName) {
        this.parentUserName = parentUserName;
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

    public void setStartAttendDateL(long startAttendDateL) {
        this.startAttendDateL = startAttendDateL;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


}
