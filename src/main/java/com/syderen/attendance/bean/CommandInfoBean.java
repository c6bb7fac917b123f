/*
 * Describes one instruction sent from an org, post and user to a receiving department, post and
 * user, and lets it travel between Android components as a Parcelable. writeToParcel writes all 22
 * fields in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in
 * exactly that order, so the two sequences must stay in step. The rest is getters and setters plus
 * getShowName, which builds a slash-separated display label.
 */
package com.syderen.attendance.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommandInfoBean implements Parcelable{

    private String content;
    private String endTime;
    private String finishTime;
    private String instructionId;
    /**
     * overdue, receivePostProperty and status are the only int fields and go through
     * writeInt/readInt, while every other field uses writeString/readString. Changing a field's
     * type therefore means changing both calls at its position.
     */
    private int overdue;
    private String receiveDepartmentId;
    private String receiveDepartmentName;
    private String receiveOrgId;
    private String receivePortraitUrl;
    private String receivePostId;
    private String receivePostName;
    private int receivePostProperty;
    private String receiveUserId;
    private String receiveUserName;
    private String sendOrgId;
    private String sendOrgName;
    private String sendPortraitUrl;
    private String sendPostId;
    private String sendPostName;
    private String sendUserId;
    private String sendUserName;
    private int status;
    //机构、部门、岗位
    public String getShowName() {
        // Takes the org name from the sending side but the department and post names from the
        // receiving side, joined with slashes. A null part prints as null: sendOrgName "HQ", an
        // unset receiveDepartmentName and receivePostName "Guard" give "HQ/null/Guard".
        return sendOrgName+"/"+receiveDepartmentName+"/"+ receivePostName;
    }

    /**
     * This protected constructor is the only one in the class, so instances are built from a
     * Parcel. Parcel stores values by position with no names, so this constructor must read the
     * same types in the same order as writeToParcel. One mismatch shifts every later field.
     */
    protected CommandInfoBean(Parcel in) {
        this.content = in.readString();
        this.endTime = in.readString();
        this.finishTime = in.readString();
        this.instructionId = in.readString();
        this.overdue = in.readInt();
        this.receiveDepartmentId = in.readString();
        this.receiveDepartmentName = in.readString();
        this.receiveOrgId = in.readString();
        this.receivePortraitUrl = in.readString();
        this.receivePostId = in.readString();
        this.receivePostName = in.readString();
        this.receivePostProperty = in.readInt();
        this.receiveUserId = in.readString();
        this.receiveUserName = in.readString();
        this.sendOrgId = in.readString();
        this.sendOrgName = in.readString();
        this.sendPortraitUrl = in.readString();
        this.sendPostId = in.readString();
        this.sendPostName = in.readString();
        this.sendUserId = in.readString();
        this.sendUserName = in.readString();
        this.status = in.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel,
     * so it must keep that name and stay static.
     */
    public static final Creator<CommandInfoBean> CREATOR = new Creator<CommandInfoBean>() {
        @Override
        public CommandInfoBean createFromParcel(Parcel in) {
            return new CommandInfoBean(in);
        }

        @Override
        public CommandInfoBean[] newArray(int size) {
            return new CommandInfoBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.endTime);
        dest.writeString(this.finishTime);
        dest.writeString(this.instructionId);
        dest.writeInt(this.overdue);
        dest.writeString(this.receiveDepartmentId);
        dest.writeString(this.receiveDepartmentName);
        dest.writeString(this.receiveOrgId);
        dest.writeString(this.receivePortraitUrl);
        dest.writeString(this.receivePostId);
        dest.writeString(this.receivePostName);
        dest.writeInt(this.receivePostProperty);
        dest.writeString(this.receiveUserId);
        dest.writeString(this.receiveUserName);
        dest.writeString(this.sendOrgId);
        dest.writeString(this.sendOrgName);
        dest.writeString(this.sendPortraitUrl);
        dest.writeString(this.sendPostId);
        dest.writeString(this.sendPostName);
        dest.writeString(this.sendUserId);
        dest.writeString(this.sendUserName);
        dest.writeInt(this.status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getInstructionId() {
        return instructionId;
    }

    public void setInstructionId(String instructionId) {
        this.instructionId = instructionId;
    }

    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public String getReceiveDepartmentId() {
        return receiveDepartmentId;
    }

    public void setReceiveDepartmentId(String receiveDepartmentId) {
        this.receiveDepartmentId = receiveDepartmentId;
    }

    public String getReceiveDepartmentName() {
        return receiveDepartmentName;
    }

    public void setReceiveDepartmentName(String receiveDepartmentName) {
        this.receiveDepartmentName = receiveDepartmentName;
    }

    public String getReceiveOrgId() {
        return receiveOrgId;
    }

    public void setReceiveOrgId(String receiveOrgId) {
        this.receiveOrgId = receiveOrgId;
    }

    public String getReceivePortraitUrl() {
        return receivePortraitUrl;
    }

    public void setReceivePortraitUrl(String receivePortraitUrl) {
        this.receivePortraitUrl = receivePortraitUrl;
    }

    public String getReceivePostId() {
        return receivePostId;
    }

    public void setReceivePostId(String receivePostId) {
        this.receivePostId = receivePostId;
    }

    public String getReceivePostName() {
        return receivePostName;
    }

    public void setReceivePostName(String receivePostName) {
        this.receivePostName = receivePostName;
    }

    public int getReceivePostProperty() {
        return receivePostProperty;
    }

    public void setReceivePostProperty(int receivePostProperty) {
        this.receivePostProperty = receivePostProperty;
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

    public String getSendOrgId() {
        return sendOrgId;
    }

    public void setSendOrgId(String sendOrgId) {
        this.sendOrgId = sendOrgId;
    }

    public String getSendOrgName() {
        return sendOrgName;
    }

    public void setSendOrgName(String sendOrgName) {
        this.sendOrgName = sendOrgName;
    }

    public String getSendPortraitUrl() {
        return sendPortraitUrl;
    }

    public void setSendPortraitUrl(String sendPortraitUrl) {
        this.sendPortraitUrl = sendPortraitUrl;
    }

    public String getSendPostId() {
        return sendPostId;
    }

    public void setSendPostId(String sendPostId) {
        this.sendPostId = sendPostId;
    }

    public String getSendPostName() {
        return sendPostName;
    }

    public void setSendPostName(String sendPostName) {
        this.sendPostName = sendPostName;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
