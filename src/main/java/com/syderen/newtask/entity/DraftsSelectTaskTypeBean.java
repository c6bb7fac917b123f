/*
 * Describes a task type option as a GLItemBean labelled by its nature and assessment method texts,
 * with a "全部" entry keyed on the nature text.
 */
package com.syderen.newtask.entity;

import com.selmeria.widget.GLItemBean;

public class DraftsSelectTaskTypeBean extends GLItemBean {

    private String assessmentMethodDesc;
    private String taskNatureDesc;
    private String taskTypeName;

    @Override
    public String getShowName() {
        // taskNatureDesc must be set before this is called. For example, nature "Basic" and method
        // "Score" give "Basic-Score"; taskTypeName is never part of the label.
        if (taskNatureDesc.equals("全部")) {
            return "全部";
        } else {
            return taskNatureDesc + "-" + assessmentMethodDesc;
        }
    }

    public String getAssessmentMethodDesc() {
        return assessmentMethodDesc;
    }

    public String getTaskNatureDesc() {
        return taskNatureDesc;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public void setAssessmentMethodDesc(String assessmentMethodDesc) {
        this.assessmentMethodDesc = assessmentMethodDesc;
    }

    public void setTaskNatureDesc(String taskNatureDesc) {
        this.taskNatureDesc = taskNatureDesc;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

}
