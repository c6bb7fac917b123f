/*
 * Carries one entry of a last-chat summary: who sent to whom, the newest message's content and
 * flags, send times, an unread count, and the list of messages that mention the user, all held as
 * plain fields behind getters and setters. No method derives one field from another, so values
 * such as unReadNumber and the size of atMessages only agree if the caller sets them that way. The
 * nested AtMessage type holds one mentioned message's ids and send time.
 */
package com.sk.weichat.bean.message;

import java.util.List;

public class LastChatHistoryList {
    private int category;
    private String content;
    private String from;
    private String fromUserName;
    /**
     * Unlike the other flags this is a boxed Boolean, so it stays null when never set, and
     * unboxing it into a boolean then throws NullPointerException.
     */
    private Boolean inRoom;
    /**
     * The int flags here default to 0 and accept any value; isRoom is an int while inRoom is a
     * Boolean, and nothing links the two.
     */
    private int isEncrypt;
    private int isRevoke;
    private int isRoom;
    private String jid;
    private String messageId;
    private String portraitUrl;
    private long returnTime;
    private String targetUserId;
    private String targetUserName;
    private long timeSend;
    private String to;
    private int toSex;
    private String toUserName;
    private int type;
    private String userId;
    /**
     * These five fields have package access rather than private, so same-package code can bypass
     * the setters.
     */
    List<LastChatHistoryList.AtMessage> atMessages;
    List<String> fromOrgIds;
    String lastMessageId;
    long lastSendTime;
    int unReadNumber;

    /**
     * Declared as a non-static inner class, so each instance needs an enclosing
     * LastChatHistoryList, is created as outer.new AtMessage(), and keeps a reference to that
     * outer object.
     */
    public class AtMessage {
        private String messageId;
        private long timeSend;

        /**
         * A third identifier beside messageId; its accessors keep the leading underscore as get_id
         * and set_id.
         */
        private String _id;

        public String getMessageId() {
            return messageId;
        }

        public long getTimeSend() {
            return timeSend;
        }

        public String get_id() {
            return _id;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setTimeSend(long timeSend) {
            this.timeSend = timeSend;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }

    /**
     * Returns the stored list reference, not a copy, so edits by the caller change this object; it
     * is null until setAtMessages is called.
     */
    public List<LastChatHistoryList.AtMessage> getAtMessages() {
        return atMessages;
    }

    public int getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }

    public List<String> getFromOrgIds() {
        return fromOrgIds;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    /**
     * Returns null when inRoom was never set, so callers that unbox the result must check for null
     * first.
     */
    public Boolean getInRoom() {
        return inRoom;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public int getIsRevoke() {
        return isRevoke;
    }

    public int getIsRoom() {
        return isRoom;
    }

    public String getJid() {
        return jid;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public long getLastSendTime() {
        return lastSendTime;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    /**
     * Times are raw longs with no unit conversion here; returnTime, timeSend and lastSendTime are
     * each stored independently.
     */
    public long getReturnTime() {
        return returnTime;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public long getTimeSend() {
        return timeSend;
    }

    public String getTo() {
        return to;
    }

    public int getToSex() {
        return toSex;
    }

    public String getToUserName() {
        return toUserName;
    }

    public int getType() {
        return type;
    }

    public int getUnReadNumber() {
        return unReadNumber;
    }

    public String getUserId() {
        return userId;
    }

    public void setAtMessages(List<LastChatHistoryList.AtMessage> atMessages) {
        this.atMessages = atMessages;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFromOrgIds(List<String> fromOrgIds) {
        this.fromOrgIds = fromOrgIds;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setInRoom(Boolean inRoom) {
        this.inRoom = inRoom;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public void setIsRevoke(int isRevoke) {
        this.isRevoke = isRevoke;
    }

    public void setIsRoom(int isRoom) {
        this.isRoom = isRoom;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public void setLastSendTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setReturnTime(long returnTime) {
        this.returnTime = returnTime;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public void setTimeSend(long timeSend) {
        this.timeSend = timeSend;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setToSex(int toSex) {
        this.toSex = toSex;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores the count as given; it is not recomputed from atMessages or checked for negative
     * values.
     */
    public void setUnReadNumber(int unReadNumber) {
        this.unReadNumber = unReadNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
