/*
 * Mutable data holder for one invite record: ids and names for a user, an org and a post, a
 * message, a deny message, a creation time and a numeric status. Every setter stores its argument
 * as given and every getter returns the stored value, with no checks or conversions, so nulls and
 * any int or long value pass through unchanged.
 */
package com.syderen.contacts.bean;

public class InviteOutsideDetailBean {

    /**
     * Kept as a plain long that defaults to 0 when never set; this class applies no unit or time
     * zone to it.
     */
    private long createTime;
    private String denyMessage;
    private String id;
    private String inviteOrgId;
    private String inviteOrgName;
    private String invitePostId;
    private String invitePostName;
    private String inviteUserId;
    private String inviteUserName;
    private String message;
    /**
     * Plain int with no range check; an unset status reads as 0, the same as an explicit 0.
     */
    private int status;

    public long getCreateTime() {
        return createTime;
    }

    public String getDenyMessage() {
        return denyMessage;
    }

    public String getId() {
        return id;
    }

    public String getInviteOrgId() {
        return inviteOrgId;
    }

    public String getInviteOrgName() {
        return inviteOrgName;
    }

    public String getInvitePostId() {
        return invitePostId;
    }

    public String getInvitePostName() {
        return invitePostName;
    }

    public String getInviteUserId() {
        return inviteUserId;
    }

    public String getInviteUserName() {
        return inviteUserName;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDenyMessage(String denyMessage) {
        this.denyMessage = denyMessage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInviteOrgId(String inviteOrgId) {
        this.inviteOrgId = inviteOrgId;
    }

    public void setInviteOrgName(String inviteOrgName) {
        this.inviteOrgName = inviteOrgName;
    }

    public void setInvitePostId(String invitePostId) {
        this.invitePostId = invitePostId;
    }

    public void setInvitePostName(String invitePostName) {
        this.invitePostName = invitePostName;
    }

    public void setInviteUserId(String inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public void setInviteUserName(String inviteUserName) {
        this.inviteUserName = inviteUserName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
