/*
 * Plain holder for an organisation calendar's name, id and remark, with package-private fields
 * that start null and have plain getters and setters.
 */
package com.selmeria.attendance.entity.assist;

public class OrgCalendarBean {
    String name;
    String orgCalendarId;
    String remark;

    public String getName() {
        return name;
    }

    public String getOrgCalendarId() {
        return orgCalendarId;
    }

    public String getRemark() {
        return remark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgCalendarId(String orgCalendarId) {
        this.orgCalendarId = orgCalendarId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
