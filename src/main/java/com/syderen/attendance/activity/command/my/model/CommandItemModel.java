/*
 * Holds one command record (ids, names and portrait URLs of sender and receiver, content, status,
 * type, feedback and timestamps) and lets Android pass it between components as a Parcelable. The
 * reply screen receives it as an intent extra, and the reply presenter fills in feedbackContent
 * before sending. writeToParcel and the Parcel constructor must handle the sixteen fields in the
 * same order and with the same types, because a Parcel stores values by position rather than by
 * name.
 */
package com.syderen.attendance.activity.command.my.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommandItemModel implements Parcelable {

    /**
     * Returns 0 because no field is a file descriptor or other special object that needs flagging.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the layout the Parcel constructor reads back: thirteen strings and
        // three ints. If writeInt(status) were moved above writeString(content), the reader would
        // take content's bytes as a string where status was written, and every later field would
        // come from the wrong position.
        dest.writeString(this.instructionId);
        dest.writeString(this.number);
        dest.writeString(this.endTime);
        dest.writeString(this.sendUserId);
        dest.writeString(this.sendUserName);
        dest.writeString(this.sendPortraitUrl);
        dest.writeString(this.receiveUserId);
        dest.writeString(this.receiveUserName);
        dest.writeString(this.receivePortraitUrl);
        dest.writeString(this.content);
        dest.writeInt(this.status);
        dest.writeInt(this.type);
        dest.writeString(this.feedbackContent);
        dest.writeString(this.feedbackTime);
        dest.writeInt(this.overdue);
        dest.writeString(this.updateTime);
    }

    /**
     * Leaves every string null and every int 0 until the setters are called.
     */
    public CommandItemModel() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. It is protected, so
     * outside code rebuilds instances through CREATOR.
     */
    protected CommandItemModel(Parcel in) {
        this.instructionId = in.readString();
        this.number = in.readString();
        this.endTime = in.readString();
        this.sendUserId = in.readString();
        this.sendUserName = in.readString();
        this.sendPortraitUrl = in.readString();
        this.receiveUserId = in.readString();
        this.receiveUserName = in.readString();
        this.receivePortraitUrl = in.readString();
        this.content = in.readString();
        // The three ints sit at positions 11, 12 and 15 of the stream, so each must be read with
        // readInt and never with readString.
        this.status = in.readInt();
        this.type = in.readInt();
        this.feedbackContent = in.readString();
        this.feedbackTime = in.readString();
        this.overdue = in.readInt();
        this.updateTime = in.readString();
    }

    /**
     * Android finds this static field by name when it rebuilds the object from an intent or
     * bundle. newArray returns an array of the given size with every slot null.
     */
    public static final Parcelable.Creator<CommandItemModel> CREATOR = new Parcelable.Creator<CommandItemModel>() {
        @Override
        public CommandItemModel createFromParcel(Parcel source) {
            return new CommandItemModel(source);
        }

        @Override
        public CommandItemModel[] newArray(int size) {
            return new CommandItemModel[size];
        }
    };

    /**
     * The reply presenter sends this value as "instructionId" to identify which command is being
     * answered.
     */
    private String instructionId;
    private String number;
    private String endTime;
    private String sendUserId;
    private String sendUserName;
    private String sendPortraitUrl;
    private String receiveUserId;
    private String receiveUserName;
    private String receivePortraitUrl;
    private String content;

    /**
     * status and type are plain ints with no range check. Any value round-trips unchanged through
     * the Parcel.
     */
    private int status;
    private int type;
    /**
     * The reply screen overwrites this on every text edit, and the presenter posts it as the
     * "content" form field.
     */
    private String feedbackContent;
    private String feedbackTime;
    /**
     * The reply presenter treats only the value 1 as overdue. For example, 0 or 2 both give false.
     */
    private int overdue;
    private String updateTime;

    public String getInstructionId() {
        return instructionId;
    }

    public void setInstructionId(String instructionId) {
        this.instructionId = instructionId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getSendPortraitUrl() {
        return sendPortraitUrl;
    }

    public void setSendPortraitUrl(String sendPortraitUrl) {
        this.sendPortraitUrl = sendPortraitUrl;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public String getReceivePortraitUrl() {
        return receivePortraitUrl;
    }

    public void setReceivePortraitUrl(String receivePortraitUrl) {
        this.receivePortraitUrl = receivePortraitUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
