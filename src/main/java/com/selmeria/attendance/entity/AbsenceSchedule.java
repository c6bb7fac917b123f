/*
 * Records one absence period (date, start, end and minutes) and makes it Parcelable so it can be
 * passed between Android components.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AbsenceSchedule implements Parcelable {
    public String date;//缺岗日期
    public String startTime;//缺岗开始时间
    public String endTime;//缺岗结束时间
    public int absenceMinute;//缺岗时长（分钟）

    public AbsenceSchedule() {
    }

    /**
     * Reads date, startTime, endTime, then absenceMinute. This is the exact order writeToParcel
     * uses, and both must change together.
     */
    public AbsenceSchedule(Parcel in) {
        date = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        absenceMinute = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(absenceMinute);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android uses this Creator to rebuild instances from a Parcel through the public Parcel
     * constructor.
     */
    public static final Creator<AbsenceSchedule> CREATOR = new Creator<AbsenceSchedule>() {
        @Override
        public AbsenceSchedule createFromParcel(Parcel in) {
            return new AbsenceSchedule(in);
        }

        @Override
        public AbsenceSchedule[] newArray(int size) {
            return new AbsenceSchedule[size];
        }
    };

}
