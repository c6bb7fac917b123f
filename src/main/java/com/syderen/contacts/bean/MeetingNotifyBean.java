/*
 * Mutable data holder for a meeting notification: the inviter given both as a String id and an int
 * id, a message id, a numeric type and the list of invitees. Fields are set and read directly with
 * no validation.
 */
package com.syderen.contacts.bean;

import java.util.List;

public class MeetingNotifyBean {

    private String inviterUserId;

    private String inviterUserName;

    private String msgId;

    private int inviterSkUserId;

    private int type;

    /**
     * The setter keeps the caller's list object itself and the getter returns that same object, so
     * changes made to it show through this bean.
     */
    private List<MeettingMemberBean> inviteeUsers;

    public List<MeettingMemberBean> getInviteeUsers() {
        return inviteeUsers;
    }

    public int getInviterSkUserId() {
        return inviterSkUserId;
    }

    public String getInviterUserId() {
        return inviterUserId;
    }

    public String getInviterUserName() {
        return inviterUserName;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getType() {
        return type;
    }

    public void setInviteeUsers(List<MeettingMemberBean> inviteeUsers) {
        this.inviteeUsers = inviteeUsers;
    }

    public void setInviterSkUserId(int inviterSkUserId) {
        this.inviterSkUserId = inviterSkUserId;
    }

    public void setInviterUserId(String inviterUserId) {
        this.inviterUserId = inviterUserId;
    }

    public void setInviterUserName(String inviterUserName) {
        this.inviterUserName = inviterUserName;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
