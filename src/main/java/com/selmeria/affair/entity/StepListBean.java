/*
 * Holds one entry of TextAffairBean's stepList as a serializable bean: the stepPostName,
 * stepDepartmentName, stepOrgName and stepUserName strings, two int codes, a time string and a
 * suggestion text, each with a plain getter and setter and no checks.
 */
package com.selmeria.affair.entity;

import java.io.Serializable;

public class StepListBean implements Serializable {

    private String stepPostName;
    private String stepDepartmentName;
    private String stepOrgName;
    /**
     * stepStatus and stepType are bare int codes with no range check; an unset value reads as 0.
     */
    private int stepStatus;
    /**
     * time is a String, so ordering steps by it is textual unless callers parse it; this class
     * carries no sequence number, so step order is only the order of the list that holds it.
     */
    private String time;
    private int stepType;
    private String stepUserName;
    private String suggestion;

    public String getStepDepartmentName() {
        return stepDepartmentName;
    }

    public String getStepOrgName() {
        return stepOrgName;
    }

    public String getStepPostName() {
        return stepPostName;
    }

    public int getStepStatus() {
        return stepStatus;
    }

    public int getStepType() {
        return stepType;
    }

    public String getStepUserName() {
        return stepUserName;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public String getTime() {
        return time;
    }

    public void setStepDepartmentName(String stepDepartmentName) {
        this.stepDepartmentName = stepDepartmentName;
    }

    public void setStepOrgName(String stepOrgName) {
        this.stepOrgName = stepOrgName;
    }

    public void setStepPostName(String stepPostName) {
        this.stepPostName = stepPostName;
    }

    public void setStepStatus(int stepStatus) {
        this.stepStatus = stepStatus;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }

    public void setStepUserName(String stepUserName) {
        this.stepUserName = stepUserName;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
