/*
 * Holds one past live session of the kind HisToryTotalBean collects in its records list: host
 * identity, room ids, urls for playing, pushing and recordings, several time strings, numeric
 * mode, status and duration, a viewer count and the room's tags. Every member is a plain field
 * behind a getter and setter. Nothing is derived, parsed or checked, so ints read 0 and references
 * read null until set.
 */
package com.selmeria.affair.entity;

import java.util.List;

public class LivingHistoryBean {

    /**
     * A bare int with no unit fixed by this class.
     */
    private int duration;
    private String hostPostId;
    private String hostPostName;
    /**
     * The host has two ids of different types: hostSkUserId is an int and hostUserId a String, and
     * nothing here keeps them consistent.
     */
    private int hostSkUserId;
    private String hostUserId;
    private String hostUserName;
    /**
     * Three room identifiers coexist, imRoomId and roomJId as strings and roomId as an int, and
     * this class does not link them.
     */
    private String imRoomId;
    /**
     * liveMode and liveStatus are int codes interpreted elsewhere; 0 is both the unset value and a
     * possible code.
     */
    private int liveMode;
    private int liveStatus;
    /**
     * liveTime, recordStartTime and startTime are raw strings with no format enforced.
     */
    private String liveTime;
    private String name;
    /**
     * Held as one String; this class does no splitting or checking of its content.
     */
    private String playUrls;
    private String posterUrl;
    private String pushUrl;
    /**
     * recordFileUrl and recordLiveFileUrl are separate strings; neither is derived from the other
     * or from pushUrl.
     */
    private String recordFileUrl;
    private String recordLiveFileUrl;
    private String recordStartTime;
    private int roomId;
    private String roomJId;
    private String startTime;
    /**
     * Uses the same LiveRoomTagVO element type as the tag list in LiveRoomApprovalDetailBean; null
     * until set.
     */
    private List<LiveRoomTagVO> tagList;
    private String topic;
    private String userId;
    /**
     * An int with no lower bound enforced, so a negative value is stored as given.
     */
    private int viewPeopleSize;


    public int getDuration() {
        return duration;
    }

    public String getHostPostId() {
        return hostPostId;
    }

    public String getHostPostName() {
        return hostPostName;
    }

    public int getHostSkUserId() {
        return hostSkUserId;
    }

    public String getHostUserId() {
        return hostUserId;
    }

    public String getHostUserName() {
        return hostUserName;
    }

    public String getImRoomId() {
        return imRoomId;
    }

    public int getLiveMode() {
        return liveMode;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public String getName() {
        return name;
    }

    public String getPlayUrls() {
        return playUrls;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getRecordFileUrl() {
        return recordFileUrl;
    }

    public String getRecordLiveFileUrl() {
        return recordLiveFileUrl;
    }

    public String getRecordStartTime() {
        return recordStartTime;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomJId() {
        return roomJId;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this bean.
     */
    public List<LiveRoomTagVO> getTagList() {
        return tagList;
    }

    public String getTopic() {
        return topic;
    }

    public String getUserId() {
        return userId;
    }

    public int getViewPeopleSize() {
        return viewPeopleSize;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHostPostId(String hostPostId) {
        this.hostPostId = hostPostId;
    }

    public void setHostPostName(String hostPostName) {
        this.hostPostName = hostPostName;
    }

    public void setHostSkUserId(int hostSkUserId) {
        this.hostSkUserId = hostSkUserId;
    }

    public void setHostUserId(String hostUserId) {
        this.hostUserId = hostUserId;
    }

    public void setHostUserName(String hostUserName) {
        this.hostUserName = hostUserName;
    }

    public void setImRoomId(String imRoomId) {
        this.imRoomId = imRoomId;
    }

    public void setLiveMode(int liveMode) {
        this.liveMode = liveMode;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayUrls(String playUrls) {
        this.playUrls = playUrls;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setRecordFileUrl(String recordFileUrl) {
        this.recordFileUrl = recordFileUrl;
    }

    public void setRecordLiveFileUrl(String recordLiveFileUrl) {
        this.recordLiveFileUrl = recordLiveFileUrl;
    }

    public void setRecordStartTime(String recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomJId(String roomJId) {
        this.roomJId = roomJId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTagList(List<LiveRoomTagVO> tagList) {
        this.tagList = tagList;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViewPeopleSize(int viewPeopleSize) {
        this.viewPeopleSize = viewPeopleSize;
    }
}
