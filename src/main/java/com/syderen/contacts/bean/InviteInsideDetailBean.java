/*
 * Holds one invite detail record in fifteen fields with getters and setters and no other logic.
 * The key list in the comment below matches the fields, with createTime and status numeric and the
 * rest strings.
 */
package com.syderen.contacts.bean;

/**
 * With no explicit constructor, a new instance starts with every string null and createTime and
 * status at 0.
 */
public class InviteInsideDetailBean {

    /**
     * extcontactLibId : string
     * extcontactLibName : string
     * createTime : 0
     * invitePostId : string
     * postId : string
     * inviteOrgId : string
     * inviteOrgName : string
     * invitePostName : string
     * inviteUserName : string
     * userId : string
     * inviteDepartmentName : string
     * inviteDepartmentId : string
     * message : string
     * inviteUserId : string
     * status : 0
     */

    private String extcontactLibId;
    /**
     * The lib, organisation, post, department and user ids on the invite side each pair with a
     * name field, while postId and userId have no name partner.
     */
    private String extcontactLibName;
    /**
     * Held as a long, so values beyond the int range fit.
     */
    private long createTime;
    private String invitePostId;
    private String postId;
    private String inviteOrgId;
    private String inviteOrgName;
    private String invitePostName;
    private String inviteUserName;
    private String userId;
    private String inviteDepartmentName;
    private String inviteDepartmentId;
    private String message;
    private String inviteUserId;
    /**
     * A plain int; this class neither names nor restricts the values it can take.
     */
    private int status;

    /**
     * Getters return stored values unchanged, so a string that was never set reads as null.
     */
    public long getCreateTime() {
        return createTime;
    }

    public String getExtcontactLibId() {
        return extcontactLibId;
    }

    public String getExtcontactLibName() {
        return extcontactLibName;
    }

    public String getInviteDepartmentId() {
        return inviteDepartmentId;
    }

    public String getInviteDepartmentName() {
        return inviteDepartmentName;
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

    public String getPostId() {
        return postId;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters store values as given, with no checks, so null strings and any number are accepted.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExtcontactLibId(String extcontactLibId) {
        this.extcontactLibId = extcontactLibId;
    }

    public void setExtcontactLibName(String extcontactLibName) {
        this.extcontactLibName = extcontactLibName;
    }

    public void setInviteDepartmentId(String inviteDepartmentId) {
        this.inviteDepartmentId = inviteDepartmentId;
    }

    public void setInviteDepartmentName(String inviteDepartmentName) {
        this.inviteDepartmentName = inviteDepartmentName;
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

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
