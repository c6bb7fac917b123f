/*
 * Holds sign-in and sign-out times, coordinates and addresses as strings, and can be parcelled
 * between screens. hasSignedIn and hasSignedOut test only the time strings, and formatTime2Minute
 * is a static helper for shortening a timestamp string.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selmeria.utils.DateHelper;

public class AttendanceSign implements Parcelable {

    private static final String TAG = "AttendanceSign";
    public String signInTime; //签到时间
    public String signInLatitude;  //签到位置纬度
    //签到位置经度
    public String signInLongitude;
    //签到地点名
    public String signInAddress;

    public String signOutTime;  //签退时间
    public String signOutLatitude;
    public String signOutLongitude;

    public String signOutAddress;

    /**
     * Hands the string to DateHelper.formatDate with a full date-time input pattern and an
     * hour:minute output pattern; parsing and failure handling happen inside that helper.
     */
    public static String formatTime2Minute(String time) {
        return DateHelper.formatDate(time,
                "yyyy-MM-dd HH:mm:ss",
                "HH:mm");
    }

    /**
     * 该实体类为签到查询返回的签到，签退信息，
     * 但是考虑到实体类需要在各页面之间传递故实现 Parcelable接口
     * 判断用户是否已经签到，如果返回的信息中没有签到的时间，
     * 则未签到，反之则已签到。
     */
    public boolean hasSignedIn() {
        // Null and the empty string both count as not signed in; coordinates and address are not
        // consulted.
        return !TextUtils.isEmpty(signInTime);
    }

    /**
     * 判断用户是否已经签退，如果返回的信息中没有签退的时间，
     * 则未签退，反之则已签退。
     */
    public boolean hasSignedOut() {
        // This is independent of hasSignedIn, so a record can report signed out without being
        // signed in.
        return !TextUtils.isEmpty(signOutTime);
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.signInTime);
        dest.writeString(this.signInLatitude);
        dest.writeString(this.signInLongitude);
        dest.writeString(this.signInAddress);
        dest.writeString(this.signOutTime);
        dest.writeString(this.signOutLatitude);
        dest.writeString(this.signOutLongitude);
        dest.writeString(this.signOutAddress);
    }

    public AttendanceSign() {
    }

    protected AttendanceSign(Parcel in) {
        this.signInTime = in.readString();
        this.signInLatitude = in.readString();
        this.signInLongitude = in.readString();
        this.signInAddress = in.readString();
        this.signOutTime = in.readString();
        this.signOutLatitude = in.readString();
        this.signOutLongitude = in.readString();
        this.signOutAddress = in.readString();
    }

    public static final Creator<AttendanceSign> CREATOR = new Creator<AttendanceSign>() {
        @Override
        public AttendanceSign createFromParcel(Parcel source) {
            return new AttendanceSign(source);
        }

        @Override
        public AttendanceSign[] newArray(int size) {
            return new AttendanceSign[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
