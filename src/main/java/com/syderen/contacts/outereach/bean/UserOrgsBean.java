/*
 * Holds one department of a user, with its id and name plus the user's post entries there, and
 * stores and returns null strings as empty.
 */
package com.syderen.contacts.outereach.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户归属部门对象
 */
public class UserOrgsBean {

    private String orgId; // 部门的ID
    private String orgName; // 部门的名字
    private List<UserPostOrgInfoBean> userPostOrgInfoDTOS; // 用户的各个所属岗位的信息

    /**
     * A null list yields a new empty list that is not kept, so items added to the returned list
     * are lost. The setter stores null unchanged.
     */
    public List<UserPostOrgInfoBean> getUserPostOrgInfoDTOS() {
        return userPostOrgInfoDTOS == null ? new ArrayList<>() : userPostOrgInfoDTOS;
    }

    public void setUserPostOrgInfoDTOS(List<UserPostOrgInfoBean> userPostOrgInfoDTOS) {
        this.userPostOrgInfoDTOS = userPostOrgInfoDTOS;
    }

    public String getOrgId() {
        return orgId == null ? "" : orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId == null ? "" : orgId;
    }

    public String getOrgName() {
        return orgName == null ? "" : orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName == null ? "" : orgName;
    }
}
