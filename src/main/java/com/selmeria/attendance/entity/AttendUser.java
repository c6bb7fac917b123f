/*
 * Carries a user's identity, portrait, organisation and current post, plus a list of the user's
 * posts, and can be parcelled between Android components. findPostById scans that post list for a
 * matching id. writeToParcel and the Parcel constructor must move the same fields in the same
 * order, and CREATOR rebuilds instances from a Parcel.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AttendUser implements Parcelable {

    public String userId;

    public String checkId;

    public String userName;
    public String portraitUrl;
    public String orgId;
    public String attendPostId;
    public String attendPostType;
    public String attendPostName;
    public List<AttendPost> identityList;

    /**
     * Linear scan that returns the first post whose attendPostId equals the argument, or null when
     * none match; identityList and each post's id must be non-null, and a null argument matches
     * nothing.
     */
    public AttendPost findPostById(String attendPostId) {
        for (AttendPost post : identityList) {
            if (post.attendPostId.equals(attendPostId)) {
                return post;
            }
        }
        return null;
    }

    public boolean empty;

    public AttendUser() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.portraitUrl);
        dest.writeString(this.orgId);
        dest.writeString(this.attendPostId);
        dest.writeString(this.attendPostType);
        dest.writeString(this.attendPostName);
        dest.writeTypedList(this.identityList);
        dest.writeByte(this.empty ? (byte) 1 : (byte) 0);
        // checkId is written last, after the flag byte, although it is declared near the top; the
        // constructor also reads it last, so moving it on only one side would shift every later
        // read.
        dest.writeString(this.checkId);
    }

    protected AttendUser(Parcel in) {
        this.userId = in.readString();
        this.userName = in.readString();
        this.portraitUrl = in.readString();
        this.orgId = in.readString();
        this.attendPostId = in.readString();
        this.attendPostType = in.readString();
        this.attendPostName = in.readString();
        // createTypedArrayList pairs with writeTypedList and uses AttendPost.CREATOR to rebuild
        // each post.
        this.identityList = in.createTypedArrayList(AttendPost.CREATOR);
        this.empty = in.readByte() != 0;
        this.checkId = in.readString();
    }

    public static final Creator<AttendUser> CREATOR = new Creator<AttendUser>() {
        @Override
        public AttendUser createFromParcel(Parcel source) {
            return new AttendUser(source);
        }

        @Override
        public AttendUser[] newArray(int size) {
            return new AttendUser[size];
        }
    };
}
