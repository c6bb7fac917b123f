/*
 * Plain holder for one organisation application: its id, the organisation id and name, an
 * application time and a status code, with null strings stored and returned as empty strings.
 */
package com.syderen.contacts.outereach.bean;

public class UserOrgApplyBean {

    /**
     * Starts at zero, as does status, until a setter runs.
     */
    private long applyTime;
    private String id;
    private String orgId;
    private String orgName;
    private int status;

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
