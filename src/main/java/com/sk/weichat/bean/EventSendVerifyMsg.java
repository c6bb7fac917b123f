package com.sk.weichat.bean;

/**
 * Asks the main screen to send a group-join request to the group's creator.
 */
public class EventSendVerifyMsg {
    private final String createUserId;
    private final String groupJid;
    private final String reason;

    public EventSendVerifyMsg(String createUserId, String groupJid, String reason) {
        this.createUserId = createUserId;
        this.groupJid = groupJid;
        this.reason = reason;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getGroupJid() {
        return groupJid;
    }

    public String getReason() {
        return reason;
    }
}
