/*
 * Holds one organisation entry: its id, its name, a checked flag and its departments as
 * DeptPowerDTO entries.
 */
package com.selmeria.affair.entity;

import java.util.ArrayList;
import java.util.List;

public class OrgListBean {
    private String orgId;  //所属单位id
    private String orgName;
    /**
     * Starts checked, so a new entry counts as selected until setChecked(false) is called.
     */
    private boolean isChecked = true;

    /**
     * Starts as an empty list, so the getter returns non-null by default; setDepartdemetList(null)
     * stores null and removes that guarantee.
     */
    private List<DeptPowerDTO> departdemetList = new ArrayList<>();

    public List<DeptPowerDTO> getDepartdemetList() {
        return departdemetList;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDepartdemetList(List<DeptPowerDTO> departdemetList) {
        this.departdemetList = departdemetList;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

}
