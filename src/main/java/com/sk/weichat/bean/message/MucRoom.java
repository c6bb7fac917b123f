/*
 * Holds one group room's settings and members as plain fields with getters and setters, with no
 * logic of its own. Fields the server never fills keep Java defaults: 0 for every switch and for
 * talkTime and chatRecordTimeOut, and null for the strings, member and members. Code that reads a
 * room must allow for those defaults rather than expect every value to be present.
 */
package com.sk.weichat.bean.message;

import java.util.List;

/**
 * A room as the IM server describes it. The int switches are 1 for on.
 */
public class MucRoom {
    /** Server id of the room. */
    private String id;
    private String jid;
    private String name;
    private String desc;
    /** Creator. */
    private String userId;
    /** End of a ban of the whole room, in seconds; 0 none. */
    private long talkTime;
    /** Days after which messages are destroyed; -1 or 0 never. */
    private double chatRecordTimeOut;
    /**
     * Like every int switch below, an unset value stays 0, so a room parsed without it reads as
     * off rather than as on.
     */
    private int showRead;
    private int allowSendCard;
    private int allowConference;
    private int allowSpeakCourse;
    private int isNeedVerify;
    private int allowUploadFile;
    private int allowSendAT;
    private int allowSendSound;
    private int allowSendFile;
    private int allowSendMeeting;
    private int allowSendPictureAndVideo;
    private int allowSendPosition;
    private int allowSendWordsAndEmo;
    /** The signed-in user's membership; null when not a member. */
    private MucRoomMember member;
    /**
     * This is the full member list, apart from member above, which is only the signed-in user.
     * Each element is Comparable, so Collections.sort orders it by role (owner 1 first) and then
     * by join time.
     */
    private List<MucRoomMember> members;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The value is in seconds, so compare it with System.currentTimeMillis() divided by 1000. For
     * example, at 5,000,000 ms the current second is 5,000, and a talkTime of 5,600 leaves 600
     * seconds of ban.
     */
    public long getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(long talkTime) {
        this.talkTime = talkTime;
    }

    /**
     * Because this is a double, a fraction of a day is allowed; 0.5 means twelve hours.
     */
    public double getChatRecordTimeOut() {
        return chatRecordTimeOut;
    }

    public void setChatRecordTimeOut(double chatRecordTimeOut) {
        this.chatRecordTimeOut = chatRecordTimeOut;
    }

    public int getShowRead() {
        return showRead;
    }

    public void setShowRead(int showRead) {
        this.showRead = showRead;
    }

    public int getAllowSendCard() {
        return allowSendCard;
    }

    public void setAllowSendCard(int allowSendCard) {
        this.allowSendCard = allowSendCard;
    }

    public int getAllowConference() {
        return allowConference;
    }

    public void setAllowConference(int allowConference) {
        this.allowConference = allowConference;
    }

    public int getAllowSpeakCourse() {
        return allowSpeakCourse;
    }

    public void setAllowSpeakCourse(int allowSpeakCourse) {
        this.allowSpeakCourse = allowSpeakCourse;
    }

    public int getIsNeedVerify() {
        return isNeedVerify;
    }

    public void setIsNeedVerify(int isNeedVerify) {
        this.isNeedVerify = isNeedVerify;
    }

    public int getAllowUploadFile() {
        return allowUploadFile;
    }

    public void setAllowUploadFile(int allowUploadFile) {
        this.allowUploadFile = allowUploadFile;
    }

    public int getAllowSendAT() {
        return allowSendAT;
    }

    public void setAllowSendAT(int allowSendAT) {
        this.allowSendAT = allowSendAT;
    }

    public int getAllowSendSound() {
        return allowSendSound;
    }

    public void setAllowSendSound(int allowSendSound) {
        this.allowSendSound = allowSendSound;
    }

    public int getAllowSendFile() {
        return allowSendFile;
    }

    public void setAllowSendFile(int allowSendFile) {
        this.allowSendFile = allowSendFile;
    }

    public int getAllowSendMeeting() {
        return allowSendMeeting;
    }

    public void setAllowSendMeeting(int allowSendMeeting) {
        this.allowSendMeeting = allowSendMeeting;
    }

    public int getAllowSendPictureAndVideo() {
        return allowSendPictureAndVideo;
    }

    public void setAllowSendPictureAndVideo(int allowSendPictureAndVideo) {
        this.allowSendPictureAndVideo = allowSendPictureAndVideo;
    }

    public int getAllowSendPosition() {
        return allowSendPosition;
    }

    public void setAllowSendPosition(int allowSendPosition) {
        this.allowSendPosition = allowSendPosition;
    }

    public int getAllowSendWordsAndEmo() {
        return allowSendWordsAndEmo;
    }

    public void setAllowSendWordsAndEmo(int allowSendWordsAndEmo) {
        this.allowSendWordsAndEmo = allowSendWordsAndEmo;
    }

    /**
     * Callers must null-check this before they read a role or a talkTime from it.
     */
    public MucRoomMember getMember() {
        return member;
    }

    public void setMember(MucRoomMember member) {
        this.member = member;
    }

    /**
     * Returns the stored list itself, not a copy, so sorting or editing it changes this room's
     * list. It is null until setMembers is called.
     */
    public List<MucRoomMember> getMembers() {
        return members;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show here
     * too.
     */
    public void setMembers(List<MucRoomMember> members) {
        this.members = members;
    }
}
