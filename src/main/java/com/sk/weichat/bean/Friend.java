package com.sk.weichat.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One chat of the signed-in user with a person or a room (a row of the friend table).
 */
@DatabaseTable(tableName = "friend")
public class Friend implements Serializable {
    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int _id;
    /** Id of the signed-in user this row belongs to. */
    @DatabaseField(index = true)
    private String ownerId;
    /** The other side: a user id, or a room jid when roomFlag is not 0. */
    @DatabaseField(index = true)
    private String userId;
    @DatabaseField
    private String nickName;
    /** Name the owner gave this contact. */
    @DatabaseField
    private String remarkName;
    @DatabaseField
    private String description;
    /** 0 a person, 1 a room, above 1000 an organisation category (1005 a meeting). */
    @DatabaseField
    private int roomFlag;
    /** Server id of the room. */
    @DatabaseField
    private String roomId;
    @DatabaseField
    private String roomCreateUserId;
    /** Time of the last message, in seconds. */
    @DatabaseField
    private long timeSend;
    /** 2 a friend or a joined room; -1 blacklisted. */
    @DatabaseField
    private int status;
    /** Preview of the last message. */
    @DatabaseField
    private String content;
    /** Type of the last message. */
    @DatabaseField
    private int type;
    /** Friend table version the row was last synced with. */
    @DatabaseField
    private int version;
    /** 1 for the chat with one's own other devices. */
    @DatabaseField
    private int isDevice;
    /** JSON list of the organisations the chat comes from. */
    @DatabaseField
    private String fromOrgIds;
    @DatabaseField
    private String portraitUrl;
    /** Days after which messages are destroyed; -1 or 0 never. */
    @DatabaseField
    private double chatRecordTimeOut;
    /** End of the owner's ban in this room, in seconds. */
    @DatabaseField
    private long roomTalkTime;
    /** The owner's nickname in this room. */
    @DatabaseField
    private String roomMyNickName;
    /** 0 normal, 1 removed from the room, 2 room dissolved, 3 room disabled. */
    @DatabaseField
    private int groupStatus;
    /** Pinned when not 0. */
    @DatabaseField
    private long topTime;
    /** Messages not yet read. */
    @DatabaseField
    private int unReadNum;
    @DatabaseField
    private int sex;

    /** Selection state of list screens; not stored. */
    public transient boolean isChecked;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRoomFlag() {
        return roomFlag;
    }

    public void setRoomFlag(int roomFlag) {
        this.roomFlag = roomFlag;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomCreateUserId() {
        return roomCreateUserId;
    }

    public void setRoomCreateUserId(String roomCreateUserId) {
        this.roomCreateUserId = roomCreateUserId;
    }

    public long getTimeSend() {
        return timeSend;
    }

    public void setTimeSend(long timeSend) {
        this.timeSend = timeSend;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getIsDevice() {
        return isDevice;
    }

    public void setIsDevice(int isDevice) {
        this.isDevice = isDevice;
    }

    public String getFromOrgIds() {
        return fromOrgIds;
    }

    public void setFromOrgIds(String fromOrgIds) {
        this.fromOrgIds = fromOrgIds;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public double getChatRecordTimeOut() {
        return chatRecordTimeOut;
    }

    public void setChatRecordTimeOut(double chatRecordTimeOut) {
        this.chatRecordTimeOut = chatRecordTimeOut;
    }

    public long getRoomTalkTime() {
        return roomTalkTime;
    }

    public void setRoomTalkTime(long roomTalkTime) {
        this.roomTalkTime = roomTalkTime;
    }

    public String getRoomMyNickName() {
        return roomMyNickName;
    }

    public void setRoomMyNickName(String roomMyNickName) {
        this.roomMyNickName = roomMyNickName;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public long getTopTime() {
        return topTime;
    }

    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
