/*
 * Describes an issuing organization option as a GLItemBean whose label is built in getShowName
 * from the org, department and post names.
 */
package com.syderen.newtask.entity;

import com.selmeria.widget.GLItemBean;

public class DraftsOrgSelectBean extends GLItemBean {

    private String issueDepartmentName;

    private String issuePostName;

    private String orgName;

    @Override
    public String getShowName() {
        // An orgName of "全部" gives just "全部"; otherwise org "HQ", department "Sales" and post
        // "Lead" give "【HQ】Sales-Lead". orgName must be set first because equals is called on it.
        if(orgName.equals("全部")){
            return "全部";
        }else{
            return "【"+orgName+"】"+issueDepartmentName + "-" + issuePostName ;
        }
    }

    public String getIssueDepartmentName() {
        return issueDepartmentName;
    }

    public String getIssuePostName() {
        return issuePostName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setIssueDepartmentName(String issueDepartmentName) {
        this.issueDepartmentName = issueDepartmentName;
    }

    public void setIssuePostName(String issuePostName) {
        this.issuePostName = issuePostName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

}
