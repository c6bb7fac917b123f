/*
 * Parcelable log entry holding a creation time and the log text, both strings. Both sides of the
 * parcel handle createTime first and log second; if either order changes, the two values swap when
 * CREATOR rebuilds the object.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * schedule log entry.
 */
public class ScheduleLog implements Parcelable {
    public String createTime;
    public String log;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeString(this.log);
    }

    public ScheduleLog() {
    }

    /**
     * Reads in the same order that writeToParcel wrote.
     */
    protected ScheduleLog(Parcel in) {
        this.createTime = in.readString();
        this.log = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScheduleLog> CREATOR = new Creator<ScheduleLog>() {
        @Override
        public ScheduleLog createFromParcel(Parcel source) {
            return new ScheduleLog(source);
        }

        @Override
        public ScheduleLog[] newArray(int size) {
            return new ScheduleLog[size];
        }
    };
}
