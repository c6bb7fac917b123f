/*
 * Carries one chat message's sender, receiver, type, content, timing, deletion state and file or
 * location details as a plain bean with no logic of its own. Every getter returns its field as
 * stored and every setter replaces it. Anything never set therefore reads as null for strings and
 * arrays and as zero for numbers.
 */
package com.sk.weichat.ui.message.at.model;

public class MessageModel {

    private String messageId;
    private String fromUserId;
    private String fromUserName;
    private String toUserId;
    private String toUserName;
    /**
     * Kept as a raw int; this class neither checks its range nor maps values to meanings.
     */
    private int type; // 消息类型
    /**
     * Like isReadDel and isDelete, this flag is stored as an int rather than a boolean, so
     * whatever value the caller sets is kept unchanged.
     */
    private int isEncrypt; // 是否加密
    private String content; // 消息内容
    /**
     * Held as a double, unlike deleteTime which is a long, so the send time can carry a fractional
     * part.
     */
    private double timeSend; // 消息发送时间
    private long deleteTime;
    private String objectId;
    private int isReadDel; // 是否阅后即焚
    /**
     * The getter hands back this same array rather than a copy, so changing its elements changes
     * this message.
     */
    private String[] fromOrgIds;
    /**
     * This is a plain count set by the caller; nothing here updates it as members read the
     * message.
     */
    private int notReadPersons; // 群消息未读人数
    private int isDelete;
    private String filePath; // 文件路径
    /**
     * Held as an int, so it cannot hold values beyond Integer.MAX_VALUE.
     */
    private int fileSize; // 文件大小
    private int timeLen; // 时长
    /**
     * Both coordinates are kept as strings and are neither parsed nor validated here.
     */
    private String location_x;
    private String location_y;
    private String backString;

    public String getBackString() {
        return backString;
    }

    public String getContent() {
        return content;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String[] getFromOrgIds() {
        return fromOrgIds;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public int getIsReadDel() {
        return isReadDel;
    }

    public String getLocation_x() {
        return location_x;
    }

    public String getLocation_y() {
        return location_y;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getNotReadPersons() {
        return notReadPersons;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getTimeLen() {
        return timeLen;
    }

    public double getTimeSend() {
        return timeSend;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public int getType() {
        return type;
    }

    public void setBackString(String backString) {
        this.backString = backString;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Stores the caller's array itself, so later changes the caller makes to it show through this
     * message.
     */
    public void setFromOrgIds(String[] fromOrgIds) {
        this.fromOrgIds = fromOrgIds;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public void setIsReadDel(int isReadDel) {
        this.isReadDel = isReadDel;
    }

    public void setLocation_x(String location_x) {
        this.location_x = location_x;
    }

    public void setLocation_y(String location_y) {
        this.location_y = location_y;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setNotReadPersons(int notReadPersons) {
        this.notReadPersons = notReadPersons;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setTimeLen(int timeLen) {
        this.timeLen = timeLen;
    }

    public void setTimeSend(double timeSend) {
        this.timeSend = timeSend;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
