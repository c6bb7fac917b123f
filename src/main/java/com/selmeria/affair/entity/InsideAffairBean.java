/*
 * Holds the fields of one affair application or rejection: organisation, scale, involvement and
 * meeting details as strings, two int values, and two lists of nested records. Being marked
 * deprecated, it makes the compiler warn at each use outside deprecated code. Being Serializable,
 * it requires every Prosecutions and InvolveTargets element placed in its lists to be serializable
 * as well.
 */
package com.selmeria.affair.entity;

import java.io.Serializable;
import java.util.List;

//公事 驳回 或者申请 对象
@Deprecated
public class InsideAffairBean implements Serializable{



    /**
     * enterpriseScaleDesc : 1
     * involveInfo : 1
     * involveTargets : []
     * meetingAddress : 1
     * meetingTime : 2019-10-10
     * orgName : 1
     * prosecutionType : 1
     * prosecutions : []
     * workTime : 1
     */

    private String enterpriseScaleDesc;
    private String involveInfo;
    private String meetingAddress;
    /**
     * Kept as a raw string; nothing here parses or checks it as a date.
     */
    private String meetingTime;
    private String orgName;
    /**
     * prosecutionType and workTime are ints, so an unset value reads as 0 rather than null.
     */
    private int prosecutionType;
    private int workTime;
    /**
     * Both lists stay null until set, not empty, so callers iterating them must check for null
     * first.
     */
    private List<Prosecutions> prosecutions;
    private List<InvolveTargets> involveTargets;

    public String getEnterpriseScaleDesc() {
        return enterpriseScaleDesc;
    }

    public void setEnterpriseScaleDesc(String enterpriseScaleDesc) {
        this.enterpriseScaleDesc = enterpriseScaleDesc;
    }

    public String getInvolveInfo() {
        return involveInfo;
    }

    public void setInvolveInfo(String involveInfo) {
        this.involveInfo = involveInfo;
    }

    public String getMeetingAddress() {
        return meetingAddress;
    }

    public void setMeetingAddress(String meetingAddress) {
        this.meetingAddress = meetingAddress;
    }

    public String getMeetingTime() {
        return meetingTime;
    }

    public void setMeetingTime(String meetingTime) {
        this.meetingTime = meetingTime;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getProsecutionType() {
        return prosecutionType;
    }

    public void setProsecutionType(int prosecutionType) {
        this.prosecutionType = prosecutionType;
    }

    public int getWorkTime() {
        return workTime;
    }

    public void setWorkTime(int workTime) {
        this.workTime = workTime;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this bean.
     */
    public List<Prosecutions> getProsecutions() {
        return prosecutions;
    }

    public void setProsecutions(List<Prosecutions> prosecutions) {
        this.prosecutions = prosecutions;
    }

    public List<InvolveTargets> getInvolveTargets() {
        return involveTargets;
    }

    public void setInvolveTargets(List<InvolveTargets> involveTargets) {
        this.involveTargets = involveTargets;
    }

}
