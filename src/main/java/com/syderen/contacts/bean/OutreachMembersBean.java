/*
 * Represents one member with ids, names and a manage flag, plus two public fields, isChecked and
 * type, that callers set directly. It implements Android's Parcelable so it can be passed between
 * components. writeToParcel and the Parcel constructor must stay in step: both handle isChecked
 * and manage as single bytes, then the six strings in the same order. Adding a field to one side
 * without the other shifts every later read.
 */
package com.syderen.contacts.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OutreachMembersBean implements Parcelable {

    /**
     * manage : true
     * name : string
     * orgId : string
     * postId : string
     * postName : string
     * skUserId : string
     * userId : string
     */
    public boolean isChecked;
    private boolean manage;
    private String name;
    private String orgId;
    private String postId;
    private String postName;
    private String skUserId;
    private String userId;
    /**
     * type is not written to the parcel, so a copy rebuilt from a parcel always has 0 from this
     * initializer, whatever value the sender held.
     */
    public int type = 0;

    protected OutreachMembersBean(Parcel in) {
        // A nonzero byte reads as true, which matches writeToParcel writing 1 for true and 0 for
        // false.
        isChecked = in.readByte() != 0;
        manage = in.readByte() != 0;
        name = in.readString();
        orgId = in.readString();
        postId = in.readString();
        postName = in.readString();
        skUserId = in.readString();
        userId = in.readString();
    }

    public OutreachMembersBean() {

    }

    /**
     * Android finds this static field by name to rebuild instances; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<OutreachMembersBean> CREATOR = new Creator<OutreachMembersBean>() {
        @Override
        public OutreachMembersBean createFromParcel(Parcel in) {
            return new OutreachMembersBean(in);
        }

        @Override
        public OutreachMembersBean[] newArray(int size) {
            return new OutreachMembersBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostName() {
        return postName;
    }

    public String getSkUserId() {
        return skUserId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isManage() {
        return manage;
    }

    public void setManage(boolean manage) {
        this.manage = manage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setSkUserId(String skUserId) {
        this.skUserId = skUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (manage ? 1 : 0));
        dest.writeString(name);
        dest.writeString(orgId);
        dest.writeString(postId);
        dest.writeString(postName);
        dest.writeString(skUserId);
        dest.writeString(userId);
    }
}
