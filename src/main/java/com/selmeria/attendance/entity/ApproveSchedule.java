/*
 * Holds one schedule application's date, start and end as strings, and makes them Parcelable so
 * they can be passed between Android components.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ApproveSchedule implements Parcelable {
    public String date;//排班申请日期
    public String startTime;//排班申请开始时间
    public String endTime;//排班申请结束时间

    public ApproveSchedule() {
    }

    /**
     * Reads date, startTime, endTime in the same order writeToParcel writes them. Both must change
     * together.
     */
    public ApproveSchedule(Parcel in) {
        date = in.readString();
        startTime = in.readString();
        endTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(startTime);
        dest.writeString(endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android uses this Creator to rebuild instances through the public Parcel constructor.
     */
    public static final Creator<ApproveSchedule> CREATOR = new Creator<ApproveSchedule>() {
        @Override
        public ApproveSchedule createFromParcel(Parcel in) {
            return new ApproveSchedule(in);
        }

        @Override
        public ApproveSchedule[] newArray(int size) {
            return new ApproveSchedule[size];
        }
    };

}
