/*
 * Describes one identity of a user as a list item: the organization, department and post it
 * belongs to, the parent organization, department, post and user above it, and whether it is the
 * default. It extends GLItemBean and supplies the display text through getShowName, which prefers
 * an explicitly set name and otherwise builds an org/department/post path from three of the
 * fields. The remaining members only store and return values.
 */
package com.syderen.attendance.bean;

import android.text.TextUtils;

import com.selmeria.widget.GLItemBean;

/**
 * Writes and reads the showName field inherited from GLItemBean directly, so setShowName and
 * getShowName share that one stored value.
 */
public class MyIdentityBean extends GLItemBean {
    /**
     * False until setDefaultFlag(true) is called; nothing here limits the default mark to one
     * identity.
     */
    private boolean defaultFlag;
    private String departmentId;
    private String departmentName;
    private String orgId;
    private String orgName;
    /**
     * Each parent field is stored independently of its child counterpart; no check ties
     * parentOrgId to orgId or the like.
     */
    private String parentDepartmentId;
    private String parentDepartmentName;
    private String parentOrgId;
    private String parentOrgName;
    private String parentPostId;
    private String parentPostName;
    private String parentUserId;
    private String parentUserName;
    private String postId;
    private String postName;
    private String userId;
    private String userName;

    /**
     * Setting null or an empty string makes getShowName fall back to the computed path again.
     */
    public void setShowName(String showName) {
        this.showName = showName;
    }

    @Override
    public String getShowName() {
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so either one
        // selects the fallback; a string of spaces counts as set and is returned as is.
        if (!TextUtils.isEmpty(showName)){
            return showName;
        }
        // String concatenation turns a null part into the text null: orgName "A", departmentName
        // "B" and a null postName give "A/B/null".
        return orgName + "/" + departmentName + "/" + postName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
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

    public String getPostId() {
        return postId;
    }

    public String getPostName() {
        return postName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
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

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
