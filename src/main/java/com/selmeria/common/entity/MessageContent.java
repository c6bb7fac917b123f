/*
 * Holds one message record as ten string fields and moves it between components as a Parcel.
 * writeToParcel and the protected Parcel constructor handle the fields in one fixed order, and
 * CREATOR rebuilds instances through that constructor. equals and hashCode both cover all ten
 * fields, so two instances match only when every field matches, with null matching null.
 */
package com.selmeria.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageContent implements Parcelable {

    public String orgId;
    public String msgTitle;
    public String moduleId;
    public String userId;
    public String msgType;
    public String userMsgId;
    public String orgName;
    public String readTime;
    public String createrTime;
    public String msgContent;

    /**
     * The empty constructor leaves every field null, to be filled by the setters or by direct
     * field writes.
     */
    public MessageContent() {
    }


    public static final String MSG= "msg";


    public static final String MSG_ID = "msg_id";


    /**
     * The accessors below read and write the public fields with no checks.
     */
    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getUserMsgId() {
        return userMsgId;
    }

    public void setUserMsgId(String userMsgId) {
        this.userMsgId = userMsgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getCreaterTime() {
        return createrTime;
    }

    public void setCreaterTime(String createrTime) {
        this.createrTime = createrTime;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    /**
     * Requires the same runtime class, so a subclass instance never equals a MessageContent; each
     * field compares null-safely, and null matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MessageContent that = (MessageContent) o;

        // Each check returns false at the first differing field; the result for the last field is
        // returned directly.
        if (orgId != null ? !orgId.equals(that.orgId) : that.orgId != null) return false;
        if (msgTitle != null ? !msgTitle.equals(that.msgTitle) : that.msgTitle != null)
            return false;
        if (moduleId != null ? !moduleId.equals(that.moduleId) : that.moduleId != null)
            return false;
        if (userId != null ? !userId.equals(that.userId) : that.userId != null) return false;
        if (msgType != null ? !msgType.equals(that.msgType) : that.msgType != null) return false;
        if (userMsgId != null ? !userMsgId.equals(that.userMsgId) : that.userMsgId != null)
            return false;
        if (orgName != null ? !orgName.equals(that.orgName) : that.orgName != null) return false;
        if (readTime != null ? !readTime.equals(that.readTime) : that.readTime != null)
            return false;
        if (createrTime != null ? !createrTime.equals(that.createrTime) : that.createrTime != null)
            return false;
        return msgContent != null ? msgContent.equals(that.msgContent) : that.msgContent == null;

    }

    /**
     * Folds in the same ten fields that equals uses, multiplying by 31 at each step and counting
     * null as 0, so equal objects get equal hashes. Any field added to equals must be added here
     * too.
     */
    @Override
    public int hashCode() {
        int result = orgId != null ? orgId.hashCode() : 0;
        result = 31 * result + (msgTitle != null ? msgTitle.hashCode() : 0);
        result = 31 * result + (moduleId != null ? moduleId.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (msgType != null ? msgType.hashCode() : 0);
        result = 31 * result + (userMsgId != null ? userMsgId.hashCode() : 0);
        result = 31 * result + (orgName != null ? orgName.hashCode() : 0);
        result = 31 * result + (readTime != null ? readTime.hashCode() : 0);
        result = 31 * result + (createrTime != null ? createrTime.hashCode() : 0);
        result = 31 * result + (msgContent != null ? msgContent.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one;
     * adding or moving a field needs the same change in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orgId);
        dest.writeString(this.msgTitle);
        dest.writeString(this.moduleId);
        dest.writeString(this.userId);
        dest.writeString(this.msgType);
        dest.writeString(this.userMsgId);
        dest.writeString(this.orgName);
        dest.writeString(this.readTime);
        dest.writeString(this.createrTime);
        dest.writeString(this.msgContent);
    }

    /**
     * Reads the fields in writeToParcel's order, and readString gives back a null for a field that
     * was written as null.
     */
    protected MessageContent(Parcel in) {
        this.orgId = in.readString();
        this.msgTitle = in.readString();
        this.moduleId = in.readString();
        this.userId = in.readString();
        this.msgType = in.readString();
        this.userMsgId = in.readString();
        this.orgName = in.readString();
        this.readTime = in.readString();
        this.createrTime = in.readString();
        this.msgContent = in.readString();
    }

    /**
     * Delegates to the protected Parcel constructor so that unparceling lives in one place;
     * newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<MessageContent> CREATOR = new Parcelable.Creator<MessageContent>() {
        @Override
        public MessageContent createFromParcel(Parcel source) {
            return new MessageContent(source);
        }

        @Override
        public MessageContent[] newArray(int size) {
            return new MessageContent[size];
        }
    };
}
