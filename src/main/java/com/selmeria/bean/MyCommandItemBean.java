/*
 * List item that can travel between Android components as a Parcelable. Its constructor and
 * writeToParcel read and write the same fields in the same order, and CREATOR rebuilds items from
 * a Parcel. getStatusColor and getStatusShow turn the numeric status and overdue flag into a color
 * string and a label, with status 4 taking precedence over overdue and overdue over the other
 * statuses.
 */
package com.selmeria.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 接受或发送指令列表项
 */
public class MyCommandItemBean implements Parcelable {
    /**
     * Parcelable requires this public static CREATOR; newArray lets the platform build typed
     * arrays.
     */
    public static final Creator<MyCommandItemBean> CREATOR = new Creator<MyCommandItemBean>() {

        @Override
        public MyCommandItemBean createFromParcel(Parcel source) {
            return new MyCommandItemBean(source);
        }

        @Override
        public MyCommandItemBean[] newArray(int size) {
            return new MyCommandItemBean[size];
        }
    };



    /**
     * Reads must mirror writeToParcel field by field: inserting, removing or reordering a field on
     * only one side shifts every later value, for example a string read where an int was written.
     */
    protected MyCommandItemBean(Parcel in) {
        this.content = in.readString();
        this.endTime = in.readString();
        this.feedbackContent = in.readString();
        this.feedbackTime = in.readString();
        this.instructionId = in.readString();
        this.overdue = in.readInt();
        this.portraitUrl = in.readString();
        this.status = in.readInt();
        this.type = in.readInt();
        this.userId = in.readString();
        this.userName = in.readString();
        this.sendUserName = in.readString();
        this.receiveUserName = in.readString();
        this.sendUserId = in.readString();
        this.receiveUserId = in.readString();
        this.number = in.readString();
        this.receivePortraitUrl = in.readString();
        this.sendPortraitUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eighteen fields are written.
        dest.writeString(this.content);
        dest.writeString(this.endTime);
        dest.writeString(this.feedbackContent);
        dest.writeString(this.feedbackTime);
        dest.writeString(this.instructionId);
        // overdue, status and type are written as ints between the strings, so their positions
        // must match the readInt calls in the constructor.
        dest.writeInt(this.overdue);
        dest.writeString(this.portraitUrl);
        dest.writeInt(this.status);
        dest.writeInt(this.type);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.sendUserName);
        dest.writeString(this.receiveUserName);
        dest.writeString(this.sendUserId);
        dest.writeString(this.receiveUserId);
        dest.writeString(this.number);
        dest.writeString(this.receivePortraitUrl);
        dest.writeString(this.sendPortraitUrl);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }



    /**
     * Four of the six send and receive fields are public while the rest are private; all are also
     * reachable through the accessors further down.
     */
    public String receiveUserName;
    private String sendUserId;
    public String receivePortraitUrl;
    public String sendUserName;
    public String sendPortraitUrl;
    private String receiveUserId;
    private String content;
    private String endTime;
    private String feedbackContent;
    private String feedbackTime;
    private String instructionId;
    private int overdue;
    private String portraitUrl;
    private int status;
    private int type;
    private String userId;
    private String userName;
    private String number;

    /**
     * 根据状态及是否逾期返回颜色
     */
        public String getStatusColor(){
            // Order matters: status 4 wins over everything, then overdue 1 over statuses 0 to 3.
            // Example: status 3 with overdue 1 returns "#FB745B", not "#1D6FF5"; any status
            // outside 0 to 4 with overdue 0 falls through to "#99A2AD", the same as status 0.
            if(status == 4)
                return "#C8C9CC";
            else if(overdue == 1)
                return "#FB745B";
            else if(status == 0)
                return "#99A2AD";
            else if(status == 1 || status==2)
                return "#FF8F00";
            else if(status == 3)
                return "#1D6FF5";
            else
                return "#99A2AD";
        }

        /**
         * 根据状态及是否逾期返回显示文字
         */
        public String getStatusShow(){
            // Follows the same order as getStatusColor, except that overdue with status 3 gets its
            // own label. Example: status 2 with overdue 1 gives "已逾期"; status 3 with overdue 1
            // gives "逾期完成"; status 5 with overdue 0 gives an empty string.
            if(status == 4)
                return "已终止";
            else if(overdue == 1){
                if(status == 3)
                    return "逾期完成";
                return "已逾期";}
            else if(status == 0)
                return "待接收";
            else if(status == 1)
                return "待汇报";
            else if(status == 2)
                return "已汇报";
            else if(status == 3)
                return "已完成";
            else
                return "";
        }


    /**
     * Plain accessors; none of them validate, so any int can be set as status or overdue and the
     * two status methods then pick their fallbacks.
     */
    public String getContent() {
        return content;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public String getInstructionId() {
        return instructionId;
    }

    public int getOverdue() {
        return overdue;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public void setInstructionId(String instructionId) {
        this.instructionId = instructionId;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * For receiveUserName, receivePortraitUrl, sendUserName and sendPortraitUrl, these accessors
     * and the public fields are two routes to the same value.
     */
    public String getReceivePortraitUrl() {
        return receivePortraitUrl;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public String getSendPortraitUrl() {
        return sendPortraitUrl;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setReceivePortraitUrl(String receivePortraitUrl) {
        this.receivePortraitUrl = receivePortraitUrl;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public void setSendPortraitUrl(String sendPortraitUrl) {
        this.sendPortraitUrl = sendPortraitUrl;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    /**
     * number is the sixteenth value in the parcel order, after receiveUserId.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
