/*
 * Plain getter and setter holder for one attendance rule. It covers the organisation, department
 * and post names, mode, office times, rest periods, interval and valid range. Three helpers build
 * display text: a slash-joined path of the names, a Chinese label for the numeric mode, and a line
 * of rest periods.
 */
package com.selmeria.attendance.entity;

import java.util.ArrayList;

/**
 *考勤规则
 *
 */
public class DutyRuleBean {
    String orgId;
    String orgName;
    String deptName;
    String postName;
    String id;
    int mode;
    String officeStartTime;
    String officeEndTime;
    ArrayList<RestTime> restTime;
    int positionIntervalMinute;
    int validRange;
    int type;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getOfficeStartTime() {
        return officeStartTime;
    }

    public void setOfficeStartTime(String officeStartTime) {
        this.officeStartTime = officeStartTime;
    }

    public String getOfficeEndTime() {
        return officeEndTime;
    }

    public void setOfficeEndTime(String officeEndTime) {
        this.officeEndTime = officeEndTime;
    }

    /**
     * Returns the stored list itself, not a copy, and it may be null.
     */
    public ArrayList<RestTime> getRestTime() {
        return restTime;
    }

    public void setRestTime(ArrayList<RestTime> restTime) {
        this.restTime = restTime;
    }

    public int getPositionIntervalMinute() {
        return positionIntervalMinute;
    }

    public void setPositionIntervalMinute(int positionIntervalMinute) {
        this.positionIntervalMinute = positionIntervalMinute;
    }

    public int getValidRange() {
        return validRange;
    }

    public void setValidRange(int validRange) {
        this.validRange = validRange;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Null names show up as null through string concatenation. For example, orgName A, deptName
     * null and postName C give A/null/C.
     */
    public String getShowName(){
        return orgName+"/"+deptName+"/"+postName;
    }
    /**
     * Maps modes 1 to 4 to the labels listed for CompanySettings.mode. Any other value gives an
     * empty string.
     */
    public String getShowModeName(){
       return mode==1?"打卡模式":(mode==2?"区域模式":(mode==3?"外勤模式":(mode==4?"固定考勤模式":"")));
    }
    /**
     * Each period is written as start-end followed by a semicolon, and the final semicolon is
     * kept. For example: 12:00-13:00;18:00-18:30;. A null or empty list gives an empty string.
     */
    public String getShowRestStr(){
        String newStr = "";
        if(restTime!=null&&!restTime.isEmpty()){
            for(RestTime bean :restTime){
                newStr+=bean.startTime+"-"+bean.endTime+";";
            }
        }
       return newStr;
    }
}
