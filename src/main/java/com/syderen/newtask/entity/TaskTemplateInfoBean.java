/*
 * Holds one task template's settings as a plain mutable bean: name, remark, department and post
 * ids, the template id, three integer codes and a list of attachment entries. Each getter returns
 * its field as stored and each setter overwrites it with no checks, so null strings and a null
 * list pass straight through.
 */
package com.syderen.newtask.entity;

import java.util.List;

public class TaskTemplateInfoBean {

    /**
     * The three int codes stay 0 until set; their meanings are not defined here.
     */
    private int assessmentMethod;
    /**
     * The list reference is kept and handed back as given, so changes a caller makes to it show up
     * in this bean.
     */
    private List<FileListBackBean> attachmentList;
    private String departmentId;
    private String name;
    private String postId;
    private String remark;
    private int taskNature;
    private int taskType;
    private String templateId;

    public int getAssessmentMethod() {
        return assessmentMethod;
    }

    public List<FileListBackBean> getAttachmentList() {
        return attachmentList;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getName() {
        return name;
    }

    public String getPostId() {
        return postId;
    }

    public String getRemark() {
        return remark;
    }

    public int getTaskNature() {
        return taskNature;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setAssessmentMethod(int assessmentMethod) {
        this.assessmentMethod = assessmentMethod;
    }

    /**
     * Stores the caller's list itself rather than a copy; passing null clears it.
     */
    public void setAttachmentList(List<FileListBackBean> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTaskNature(int taskNature) {
        this.taskNature = taskNature;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
