/*
 * Describes a task type option as a GLItemBean that pairs each of three attributes with an int
 * code and a text. The type, nature and assessment method each have both. Only the texts make up
 * the label.
 */
package com.syderen.newtask.entity;

import com.selmeria.widget.GLItemBean;

public class MySelectTaskTypeBean extends GLItemBean {

    /**
     * Int codes default to 0 and their matching texts to null until set; nothing here keeps a code
     * and its text in step.
     */
    private int assessmentMethod;
    private String assessmentMethodDesc;
    private int taskNature;
    private String taskNatureDesc;
    private int taskType;
    private String taskTypeName;

    @Override
    public String getShowName() {
        // There is no "全部" case: the label always joins all three texts, for example
        // "T1-Basic-Score", and an unset text prints as "null".
        return taskTypeName + "-" + taskNatureDesc + "-" + assessmentMethodDesc;
    }

    public int getAssessmentMethod() {
        return assessmentMethod;
    }

    public String getAssessmentMethodDesc() {
        return assessmentMethodDesc;
    }

    public int getTaskNature() {
        return taskNature;
    }

    public String getTaskNatureDesc() {
        return taskNatureDesc;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public void setAssessmentMethod(int assessmentMethod) {
        this.assessmentMethod = assessmentMethod;
    }

    public void setAssessmentMethodDesc(String assessmentMethodDesc) {
        this.assessmentMethodDesc = assessmentMethodDesc;
    }

    public void setTaskNature(int taskNature) {
        this.taskNature = taskNature;
    }

    public void setTaskNatureDesc(String taskNatureDesc) {
        this.taskNatureDesc = taskNatureDesc;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

}
