/*
 * Collects the input for creating an online session: name, topic, cover, type, the applying
 * organisation, department and post as id and name pairs, the apply time window, the organizer and
 * the mustMember list as MeettingMemberBean, and the chosen organisation ids. Every accessor
 * stores or returns the value as given, with no validation. Nothing here checks that required
 * fields are filled or that the begin time comes before the end time.
 */
package com.selmeria.entry.online.model;

import com.syderen.contacts.bean.MeettingMemberBean;

import java.util.List;

public class OnLineCreateModel {
    /**
     * Times are free strings; their format is set by whoever fills them and is not checked here.
     */
    private String applyBeginTime;
    /**
     * Each id and its name are set separately, so nothing keeps an id matching its name.
     */
    private String applyDepartmentId;
    private String applyDepartmentName;
    private String applyEndTime;
    private String applyOrgId;
    private String applyOrgName;
    private String applyPostId;
    private String applyPostName;
    private String coverUrl;
    /**
     * Lists are kept by reference and are null until set.
     */
    private List<MeettingMemberBean> mustMember;
    private String name;
    private MeettingMemberBean organizer;
    private List<String> selectOrgIds;
    private String topic;
    /**
     * Starts at -1, outside the 0 to 3 range of the OnlineRecord.ONLINE_TYPE_ constants, so a
     * model whose type was never chosen can be told apart from one set to 0.
     */
    private int type = -1;

    public String getApplyBeginTime() {
        return applyBeginTime;
    }

    public String getApplyDepartmentId() {
        return applyDepartmentId;
    }

    public String getApplyDepartmentName() {
        return applyDepartmentName;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public String getApplyOrgId() {
        return applyOrgId;
    }

    public String getApplyOrgName() {
        return applyOrgName;
    }

    public String getApplyPostId() {
        return applyPostId;
    }

    public String getApplyPostName() {
        return applyPostName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public List<MeettingMemberBean> getMustMember() {
        return mustMember;
    }

    public String getName() {
        return name;
    }

    public MeettingMemberBean getOrganizer() {
        return organizer;
    }

    public List<String> getSelectOrgIds() {
        return selectOrgIds;
    }

    public String getTopic() {
        return topic;
    }

    public int getType() {
        return type;
    }

    public void setApplyBeginTime(String applyBeginTime) {
        this.applyBeginTime = applyBeginTime;
    }

    public void setApplyDepartmentId(String applyDepartmentId) {
        this.applyDepartmentId = applyDepartmentId;
    }

    public void setApplyDepartmentName(String applyDepartmentName) {
        this.applyDepartmentName = applyDepartmentName;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public void setApplyOrgId(String applyOrgId) {
        this.applyOrgId = applyOrgId;
    }

    public void setApplyOrgName(String applyOrgName) {
        this.applyOrgName = applyOrgName;
    }

    public void setApplyPostId(String applyPostId) {
        this.applyPostId = applyPostId;
    }

    public void setApplyPostName(String applyPostName) {
        this.applyPostName = applyPostName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setMustMember(List<MeettingMemberBean> mustMember) {
        this.mustMember = mustMember;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganizer(MeettingMemberBean organizer) {
        this.organizer = organizer;
    }

    /**
     * Stores the caller's list as is; duplicates or an empty list pass through unchanged.
     */
    public void setSelectOrgIds(List<String> selectOrgIds) {
        this.selectOrgIds = selectOrgIds;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setType(int type) {
        this.type = type;
    }
}
