package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Identifies one attendance post: its id, type, name, organisation and user. It is Parcelable so
 * it can be passed between Android components.
 */
public class AttendPost implements Parcelable {
    public String attendPostId;
    public String attendPostType;
    public String attendPostName;
    public String orgId;
    public String userId;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all five strings in declaration order. The Parcel constructor reads them back in that
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attendPostId);
        dest.writeString(this.attendPostType);
        dest.writeString(this.attendPostName);
        dest.writeString(this.orgId);
        dest.writeString(this.userId);
    }

    public AttendPost() {
    }

    /**
     * Reads exactly as many strings as writeToParcel writes and in the same order. A field added
     * on one side only would shift every later value.
     */
    protected AttendPost(Parcel in) {
        this.attendPostId = in.readString();
        this.attendPostType = in.readString();
        this.attendPostName = in.readString();
        this.orgId = in.readString();
        this.userId = in.readString();
    }

    public static final Parcelable.Creator<AttendPost> CREATOR = new Parcelable.Creator<AttendPost>() {
        @Override
        public AttendPost createFromParcel(Parcel source) {
            return new AttendPost(source);
        }

        @Override
        public AttendPost[] newArray(int size) {
            return new AttendPost[size];
        }
    };
}
