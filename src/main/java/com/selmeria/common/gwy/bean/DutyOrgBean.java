/*
 * Holds one organization entry parsed from the org list response. As a GLItemBean subclass it is
 * handed directly to GLPopWindow, which shows it as a row in the org picker.
 */
package com.selmeria.common.gwy.bean;

import com.selmeria.widget.GLItemBean;

public class DutyOrgBean extends GLItemBean {
    private String logo;
    private String orgId;
    private String orgName;
    private String orgShortName;

    public String getLogo() {
        return logo;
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

    /**
     * The popup row shows the short name, not orgName; if the response lacks a short name this
     * returns null.
     */
    @Override public String getShowName() {
        return orgShortName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

}
