/*
 * Extends the creation request with the meeting id and an update type. Both writeToParcel and the
 * Parcel constructor handle the base fields first, so these two values always sit at the tail of
 * the parcel. Its own CREATOR makes an unparcelled instance come back as ModifyMeetModel.
 */
package com.syderen.meetting.create.model;

import android.os.Parcel;

/**
 * 修改会议dto
 */
public class ModifyMeetModel extends MeetCreateModel {
    private String id; // 会议id
    /**
     * Starts at 1 for objects built with the no-argument constructor; an unparcelled instance
     * takes the written value instead.
     */
    private int updateConferenceType = 1;// 修改类型

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUpdateConferenceType() {
        return updateConferenceType;
    }

    public void setUpdateConferenceType(int updateConferenceType) {
        this.updateConferenceType = updateConferenceType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeInt(this.updateConferenceType);
    }

    public ModifyMeetModel() {
    }

    protected ModifyMeetModel(Parcel in) {
        super(in);
        this.id = in.readString();
        this.updateConferenceType = in.readInt();
    }

    public static final Creator<ModifyMeetModel> CREATOR = new Creator<ModifyMeetModel>() {
        @Override
        public ModifyMeetModel createFromParcel(Parcel source) {
            return new ModifyMeetModel(source);
        }

        @Override
        public ModifyMeetModel[] newArray(int size) {
            return new ModifyMeetModel[size];
        }
    };
}
