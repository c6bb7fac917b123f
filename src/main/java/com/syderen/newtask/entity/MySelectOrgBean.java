package com.syderen.newtask.entity;

import com.selmeria.widget.GLItemBean;

/**
 * Describes an issuing post option as a GLItemBean labelled by department and organization. It
 * also carries a post id and post name that getShowName does not use.
 */
public class MySelectOrgBean extends GLItemBean {

    private String issueDepartmentName;
    private String issueOrgName;
    private String issuePostId;
    private String issuePostName;

    @Override
    public String getShowName() {
        // Either name equal to "全部" gives "全部". Both fields must be non-null, and when the
        // department already matches, the second check is skipped. For example, "Sales" and "HQ"
        // give "Sales(HQ)".
        if (issueDepartmentName.equals("全部") || issueOrgName.equals("全部")) {
            return "全部";
        } else {
            return issueDepartmentName + "(" + issueOrgName + ")";
        }
    }

    public String getIssueDepartmentName() {
        return issueDepartmentName;
    }

    public String getIssueOrgName() {
        return issueOrgName;
    }

    public String getIssuePostId() {
        return issuePostId;
    }

    public String getIssuePostName() {
        return issuePostName;
    }

    public void setIssueDepartmentName(String issueDepartmentName) {
        this.issueDepartmentName = issueDepartmentName;
    }

    public void setIssueOrgName(String issueOrgName) {
        this.issueOrgName = issueOrgName;
    }

    public void setIssuePostId(String issuePostId) {
        this.issuePostId = issuePostId;
    }

    public void setIssuePostName(String issuePostName) {
        this.issuePostName = issuePostName;
    }
}
