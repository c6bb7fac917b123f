/*
 * Describes one work group inside a department, carrying its post list and a selection flag. Every
 * field has a plain getter and setter with no validation, and unset fields keep their Java
 * defaults.
 */
package com.selmeria.affair.entity;

import java.util.List;

public class WorkGroupList {

    /**
     * The getter is isChecked() and the setter setChecked(), so JavaBeans-style introspection
     * names this property "checked", not "isChecked".
     */
    private boolean isChecked;
    private String departmentId;
    private String departmentName;
    /**
     * Stored and returned as the same list reference; nothing copies or null-checks it.
     */
    private List<PostDTOList> postDTOList;
    private String workGroupId;
    private String workGroupName;

    public String getDepartmentId() {
        return departmentId;
    }
    public String getDepartmentName() {
        return departmentName;
    }
    public List<PostDTOList> getPostDTOList() {
        return postDTOList;
    }
    public String getWorkGroupId() {
        return workGroupId;
    }
    public String getWorkGroupName() {
        return workGroupName;
    }
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }
    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
    public void setPostDTOList(List<PostDTOList> postDTOList) {
        this.postDTOList = postDTOList;
    }
    public void setWorkGroupId(String workGroupId) {
        this.workGroupId = workGroupId;
    }
    public void setWorkGroupName(String workGroupName) {
        this.workGroupName = workGroupName;
    }
}
