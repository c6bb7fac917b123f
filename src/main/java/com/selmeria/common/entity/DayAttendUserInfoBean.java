package com.selmeria.common.entity;

import java.io.Serializable;

/**
 * The user's place in the organisation for one day's attendance entry.
 */
public class DayAttendUserInfoBean implements Serializable {
    private String orgName;         // 单位
    private String departmentName;  // 部门
    private String postName;        // 岗位
    private String postId;

    public String getOrgName() {
        return orgName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getPostName() {
        return postName;
    }

    public String getPostId() {
        return postId;
    }
}
