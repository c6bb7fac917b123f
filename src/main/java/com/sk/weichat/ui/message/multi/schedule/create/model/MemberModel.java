/*
 * Carries one schedule or notice member between screens as a Parcelable holding three strings: a
 * name and two user ids. The parcel constructor and writeToParcel must handle the fields in the
 * same order.
 */
package com.sk.weichat.ui.message.multi.schedule.create.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 群日程 / 保密公告的一个成员：姓名、IM 用户 id（skUserId）和公务云用户 id（userId）。
 */
public class MemberModel implements Parcelable {
    private String name;
    private String skUserId;
    private String userId;

    public MemberModel() {
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them: name, skUserId, userId.
     * Reordering either side would shift every value into the wrong field.
     */
    protected MemberModel(Parcel in) {
        name = in.readString();
        skUserId = in.readString();
        userId = in.readString();
    }

    /**
     * Used by Android to rebuild members from a Parcel, for example when a list of them travels in
     * an Intent or Bundle.
     */
    public static final Creator<MemberModel> CREATOR = new Creator<MemberModel>() {
        @Override
        public MemberModel createFromParcel(Parcel in) {
            return new MemberModel(in);
        }

        @Override
        public MemberModel[] newArray(int size) {
            return new MemberModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSkUserId() {
        return skUserId;
    }

    public void setSkUserId(String skUserId) {
        this.skUserId = skUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract with the Parcel constructor above.
        dest.writeString(name);
        dest.writeString(skUserId);
        dest.writeString(userId);
    }
}
