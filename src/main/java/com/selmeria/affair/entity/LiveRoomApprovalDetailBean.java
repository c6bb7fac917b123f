/*
 * Holds one approval record for a live room: approval and step ids, int codes for business type,
 * step type, type and status, details of who launched it (user, post, department, organisation,
 * time), and nested objects for the room, a topic, a notice and a vote. The class only stores
 * values and does no lookups, parsing or checks, so every int reads 0 and every reference reads
 * null until set. Two nested fields share the TopicInfoDTO type, and the two booleans start false.
 */
package com.selmeria.affair.entity;

import java.util.List;

//直播房间 驳回 或者申请 对象 目前无 对象
public class LiveRoomApprovalDetailBean {

    /**
     * applyReason : null
     * approveId : 2c9480146d58b97a016d6f386b6f026d
     * approveStepId : 2c9480146d58b97a016d6f386b6f026e
     * bizType : 14
     * liveRoomTagDTOS : null
     * liveRoomInfo : {}
     * topicInfoDTO : null
     * launchPostId : 2c91a8156b61dd09016b63797f3e0097
     * stepType : 0
     * type : 1
     * launchPostName : 小学生
     * launchDepartmentName : 软件部
     * launchUserId : 2c9480146d58b97a016d6f300d8e025c
     * launchOrgId : 2c91a8176c9bdc30016cb58970f80298
     * voteInfo : {"ruleType":20,"voteContent":"1234568888","await":false,"endTime":"2020-03-17 10:42:38","subTitle":"子标题子标题","showResult":true,"voteItemList":[{"id":"1","name":"哈哈"},{"id":"2","name":"美丽心情"}],"choiceType":0,"intervalDay":0,"turnout":false,"title":"1234568888"}
     * typeDesc : 录播审批
     * status : 1
     * launchTime : 2020-03-17T02:40:16.414+0000
     * launchDepartmentId : 2c9480146d58b97a016d6f300df2025d
     */

    private String applyReason;
    /**
     * Two independent id strings; this class does not check that the step id belongs to the
     * approval id.
     */
    private String approveId;
    private String approveStepId;
    /**
     * bizType, stepType, type and status are bare int codes whose meanings are not defined here;
     * an unset code reads as 0, which can coincide with a real code such as the stepType 0 in the
     * sample above.
     */
    private int bizType;
    private LiveRoomInfo liveRoomInfo;
    /**
     * topicInfoDTO and noticeInfoDTO share one type, so callers must pick the right field by name;
     * nothing in the objects themselves tells the two apart.
     */
    private TopicInfoDTO topicInfoDTO;
    /**
     * Unlike most launch fields, launchUserName and launchOrgName do not appear in the sample
     * above, so code reading them should allow for null.
     */
    private String launchUserName;
    private String launchPostId;
    private int stepType;
    private int type;
    private String launchPostName;
    private String launchDepartmentName;
    private String launchUserId;
    private String launchOrgName;
    private String launchOrgId;
    /**
     * The nested vote object, shown as JSON in the sample, is held as one VoteDetail reference
     * rather than as a string.
     */
    private VoteDetail voteInfo;
    private String typeDesc;
    private int status;
    /**
     * Kept as a raw string; nothing here parses it into a date or time.
     */
    private String launchTime;
    private String launchDepartmentId;
    /**
     * The sample shows this list as null, so callers should not assume an empty list when there
     * are no tags.
     */
    private List<LiveRoomTagVO> liveRoomTagDTOS;
    private TopicInfoDTO noticeInfoDTO;
    /**
     * The accessors are isPublic and setPublic, so accessor-based mappers see a property named
     * public while field-based mappers see isPublic; ifUp has the same name either way.
     */
    private boolean isPublic;
    private boolean ifUp;

    public String getApplyReason() {
        return applyReason;
    }

    public String getApproveId() {
        return approveId;
    }

    public String getApproveStepId() {
        return approveStepId;
    }

    public int getBizType() {
        return bizType;
    }

    public String getLaunchDepartmentId() {
        return launchDepartmentId;
    }

    public String getLaunchDepartmentName() {
        return launchDepartmentName;
    }

    public String getLaunchOrgId() {
        return launchOrgId;
    }

    public String getLaunchOrgName() {
        return launchOrgName;
    }

    public String getLaunchPostId() {
        return launchPostId;
    }

    public String getLaunchPostName() {
        return launchPostName;
    }

    public String getLaunchTime() {
        return launchTime;
    }

    public String getLaunchUserId() {
        return launchUserId;
    }

    public String getLaunchUserName() {
        return launchUserName;
    }

    /**
     * Returns the stored reference itself, so changes made through it affect this bean.
     */
    public LiveRoomInfo getLiveRoomInfo() {
        return liveRoomInfo;
    }

    /**
     * Returns the stored list itself, not a copy, and may be null as in the sample.
     */
    public List<LiveRoomTagVO> getLiveRoomTagDTOS() {
        return liveRoomTagDTOS;
    }

    public TopicInfoDTO getNoticeInfoDTO() {
        return noticeInfoDTO;
    }

    public int getStatus() {
        return status;
    }

    public int getStepType() {
        return stepType;
    }

    public TopicInfoDTO getTopicInfoDTO() {
        return topicInfoDTO;
    }

    public int getType() {
        return type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public VoteDetail getVoteInfo() {
        return voteInfo;
    }

    public boolean isIfUp() {
        return ifUp;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public void setApproveStepId(String approveStepId) {
        this.approveStepId = approveStepId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setIfUp(boolean ifUp) {
        this.ifUp = ifUp;
    }

    public void setLaunchDepartmentId(String launchDepartmentId) {
        this.launchDepartmentId = launchDepartmentId;
    }

    public void setLaunchDepartmentName(String launchDepartmentName) {
        this.launchDepartmentName = launchDepartmentName;
    }

    public void setLaunchOrgId(String launchOrgId) {
        this.launchOrgId = launchOrgId;
    }

    public void setLaunchOrgName(String launchOrgName) {
        this.launchOrgName = launchOrgName;
    }

    public void setLaunchPostId(String launchPostId) {
        this.launchPostId = launchPostId;
    }

    public void setLaunchPostName(String launchPostName) {
        this.launchPostName = launchPostName;
    }

    public void setLaunchTime(String launchTime) {
        this.launchTime = launchTime;
    }

    public void setLaunchUserId(String launchUserId) {
        this.launchUserId = launchUserId;
    }

    public void setLaunchUserName(String launchUserName) {
        this.launchUserName = launchUserName;
    }

    public void setLiveRoomInfo(LiveRoomInfo liveRoomInfo) {
        this.liveRoomInfo = liveRoomInfo;
    }

    public void setLiveRoomTagDTOS(List<LiveRoomTagVO> liveRoomTagDTOS) {
        this.liveRoomTagDTOS = liveRoomTagDTOS;
    }

    public void setNoticeInfoDTO(TopicInfoDTO noticeInfoDTO) {
        this.noticeInfoDTO = noticeInfoDTO;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }

    public void setTopicInfoDTO(TopicInfoDTO topicInfoDTO) {
        this.topicInfoDTO = topicInfoDTO;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public void setVoteInfo(VoteDetail voteInfo) {
        this.voteInfo = voteInfo;
    }
}
