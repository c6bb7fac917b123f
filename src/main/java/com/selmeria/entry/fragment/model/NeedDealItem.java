/*
 * Holds one pending item's fields and can move between Android components as a Parcelable:
 * writeToParcel writes the fields in a fixed sequence, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence. Besides plain accessors, it
 * offers two derived views. getBizParam2JSON parses the stored bizParam text into a JSONObject,
 * and getTypeDesc maps the int type code to a display label.
 */
package com.selmeria.entry.fragment.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class NeedDealItem implements Parcelable {

    private String assistId;
    private String bizId;
    private String bizParam;
    private int bizType;
    private String createTime;
    private String createUserId;
    /**
     * Any string field may be null, and Parcel writeString and readString carry null through, so
     * an unset field is still null after a round trip.
     */
    private String id;
    private String msgTitle;
    private String orgId;
    private String orgName;
    private String postId;
    private String postName;
    private String sendOrgId;
    private String sendOrgName;
    private String sendPostId;
    private String sendPostName;
    private String sendUserId;
    private String sendUserName;
    private int type;
    private String updateTime;
    private String userId;
    private String userName;

    /**
     * The no-argument constructor leaves every field at its default, for callers that fill the
     * item through setters.
     */
    public NeedDealItem() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so assistId comes last here
     * even though it is declared first. Adding, removing or reordering a read without the matching
     * write shifts every later value onto the wrong field.
     */
    protected NeedDealItem(Parcel in) {
        bizId = in.readString();
        bizParam = in.readString();
        bizType = in.readInt();
        createTime = in.readString();
        createUserId = in.readString();
        id = in.readString();
        msgTitle = in.readString();
        orgId = in.readString();
        orgName = in.readString();
        postId = in.readString();
        postName = in.readString();
        sendOrgId = in.readString();
        sendOrgName = in.readString();
        sendPostId = in.readString();
        sendPostName = in.readString();
        sendUserId = in.readString();
        sendUserName = in.readString();
        type = in.readInt();
        updateTime = in.readString();
        userId = in.readString();
        userName = in.readString();
        assistId = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild NeedDealItem objects and arrays
     * from a Parcel; newArray only allocates the array and leaves every slot null.
     */
    public static final Creator<NeedDealItem> CREATOR = new Creator<NeedDealItem>() {
        @Override
        public NeedDealItem createFromParcel(Parcel in) {
            return new NeedDealItem(in);
        }

        @Override
        public NeedDealItem[] newArray(int size) {
            return new NeedDealItem[size];
        }
    };

    /**
     * Parses bizParam afresh on every call, so repeated calls return separate JSONObject
     * instances. Malformed text makes JSONObject throw JSONException, which is caught, printed and
     * turned into a null return, so callers must null-check the result. For example, a bizParam of
     * {"k":1} yields an object with key k, while the truncated text {k: yields null.
     */
    public JSONObject getBizParam2JSON() {
        try {
            return new JSONObject(bizParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * This write order is the wire format that the Parcel constructor reads, with the two ints,
     * bizType and type, at fixed positions among the strings; the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bizId);
        dest.writeString(bizParam);
        dest.writeInt(bizType);
        dest.writeString(createTime);
        dest.writeString(createUserId);
        dest.writeString(id);
        dest.writeString(msgTitle);
        dest.writeString(orgId);
        dest.writeString(orgName);
        dest.writeString(postId);
        dest.writeString(postName);
        dest.writeString(sendOrgId);
        dest.writeString(sendOrgName);
        dest.writeString(sendPostId);
        dest.writeString(sendPostName);
        dest.writeString(sendUserId);
        dest.writeString(sendUserName);
        dest.writeInt(type);
        dest.writeString(updateTime);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(assistId);
    }

    /**
     * Returns 0 because no field is a file descriptor; only strings and ints are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAssistId() {
        return assistId;
    }

    public String getBizId() {
        return bizId;
    }

    public String getBizParam() {
        return bizParam;
    }

    public int getBizType() {
        return bizType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getId() {
        return id;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostName() {
        return postName;
    }

    public String getSendOrgId() {
        return sendOrgId;
    }

    public String getSendOrgName() {
        return sendOrgName;
    }

    public String getSendPostId() {
        return sendPostId;
    }

    public String getSendPostName() {
        return sendPostName;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public int getType() {
        return type;
    }

    /**
     * Starts from the default label and overwrites it only for codes 1, 2, 3, 4 and 7, so codes
     * such as 0, 5 or 6, including an unset type, return the default label.
     */
    public String getTypeDesc() {
        String desc = "其他";
        // Switches on type, not bizType; the two codes are separate fields.
        switch (type) {
            case 1:
                desc = "勤务";
                break;
            case 2:
                desc = "表单";
                break;
            case 3:
                desc = "任务";
                break;
            case 4:
                desc = "公务";
                break;
            case 7:
                desc = "检测";
                break;
        }
        return desc;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAssistId(String assistId) {
        this.assistId = assistId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBizParam(String bizParam) {
        this.bizParam = bizParam;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setSendOrgId(String sendOrgId) {
        this.sendOrgId = sendOrgId;
    }

    public void setSendOrgName(String sendOrgName) {
        this.sendOrgName = sendOrgName;
    }

    public void setSendPostId(String sendPostId) {
        this.sendPostId = sendPostId;
    }

    public void setSendPostName(String sendPostName) {
        this.sendPostName = sendPostName;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
