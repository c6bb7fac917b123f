/*
 * Describes a receiving post option as a GLItemBean labelled by user, department and organization,
 * with postId and postName carried along but not shown.
 */
package com.syderen.newtask.entity;

import com.selmeria.widget.GLItemBean;

public class MySelectPostBean extends GLItemBean {

    private String departmentName;
    private String orgName;
    private String postId;
    private String postName;
    private String userName;

    @Override
    public String getShowName() {
        // The "全部" entry is keyed on userName alone, which must be set. For example, user "U1",
        // department "Sales" and org "HQ" give "U1-Sales(HQ)".
        if (userName.equals("全部")) {
            return "全部";
        } else {
            return userName + "-" + departmentName + "(" + orgName + ")";
        }
    }

    public String getDepartmentName() {
        return departmentName;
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

    public String getUserName() {
        return userName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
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

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
