/*
 * Carries one row of a template library listing: template and department ids, display names for
 * the department and task type, a remark, and the task nature both as an int code and as a
 * description. Fields are only set and read back, with no validation or derived values.
 */
package com.syderen.newtask.entity;

public class TemplateLibraryListBean {

    private String departmentId;
    private String departmentName;
    private String remark;
    /**
     * The int code reads 0 when unset while taskNatureDesc stays null; nothing here keeps the code
     * and its description in step.
     */
    private int taskNature;
    private String taskNatureDesc;
    private String taskTypeName;
    private String templateId;

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getRemark() {
        return remark;
    }

    public int getTaskNature() {
        return taskNature;
    }

    public String getTaskNatureDesc() {
        return taskNatureDesc;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTaskNature(int taskNature) {
        this.taskNature = taskNature;
    }

    public void setTaskNatureDesc(String taskNatureDesc) {
        this.taskNatureDesc = taskNatureDesc;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

}
