/*
 * Records one late-or-absenteeism period (date, start, end and minutes) and makes it Parcelable so
 * it can be passed between Android components.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AbsenteeismSchedule implements Parcelable {
    public String date;//迟到或旷工日期
    public String startTime;//迟到或旷工开始时间
    public String endTime;//迟到或旷工结束时间
    public int absenteeismMinute;//迟到或旷工时长（分钟）

    public AbsenteeismSchedule() {
    }

    /**
     * Reads date, startTime, endTime, then absenteeismMinute, mirroring writeToParcel. Any
     * reordering on one side breaks the other.
     */
    public AbsenteeismSchedule(Parcel in) {
        date = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        absenteeismMinute = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(absenteeismMinute);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android uses this Creator to rebuild instances from a Parcel through the public Parcel
     * constructor.
     */
    public static final Creator<AbsenteeismSchedule> CREATOR = new Creator<AbsenteeismSchedule>() {
        @Override
        public AbsenteeismSchedule createFromParcel(Parcel in) {
            return new AbsenteeismSchedule(in);
        }

        @Override
        public AbsenteeismSchedule[] newArray(int size) {
            return new AbsenteeismSchedule[size];
        }
    };

}
