/*
 * Parcelable record of a schedule id, an attendance date and start and end times, all kept as
 * strings. writeToParcel writes the four strings in declaration order, and the protected
 * constructor reached through CREATOR reads them back in that order. A new field must go in at the
 * same position on both sides.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * schedule statistic object.
 */
public class ScheduleStatistic implements Parcelable {

    public String scheduleId;
    public String attendDate;
    public String startTime;
    public String endTime;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.scheduleId);
        dest.writeString(this.attendDate);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
    }

    public ScheduleStatistic() {
    }

    /**
     * Because all four fields are strings, a change in read order would silently shift values
     * between fields instead of failing.
     */
    protected ScheduleStatistic(Parcel in) {
        this.scheduleId = in.readString();
        this.attendDate = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScheduleStatistic> CREATOR = new Creator<ScheduleStatistic>() {
        @Override
        public ScheduleStatistic createFromParcel(Parcel source) {
            return new ScheduleStatistic(source);
        }

        @Override
        public ScheduleStatistic[] newArray(int size) {
            return new ScheduleStatistic[size];
        }
    };
}
