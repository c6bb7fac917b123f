/*
 * Describes a post-and-user option as a GLItemBean whose label joins org, department, post and
 * user names, with a single "全部" entry keyed on the org name.
 */
package com.syderen.newtask.entity;

import com.selmeria.widget.GLItemBean;

public class DraftsSelectPostBean extends GLItemBean {

    private String issueDepartmentName;
    private String orgName;
    private String postName;
    private String userName;

    @Override
    public String getShowName() {
        // orgName must be non-null, since equals is called on it. For example, org "HQ",
        // department "Sales", post "Lead" and user "U1" give "【HQ】Sales-Lead(U1)".
        if (orgName.equals("全部")) {
            return "全部";
        } else {
            return "【" + orgName + "】" + issueDepartmentName + "-" + postName + "(" + userName + ")";
        }
    }

    public String getIssueDepartmentName() {
        return issueDepartmentName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPostName() {
        return postName;
    }

    public String getUserName() {
        return userName;
    }

    public void setIssueDepartmentName(String issueDepartmentName) {
        this.issueDepartmentName = issueDepartmentName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
