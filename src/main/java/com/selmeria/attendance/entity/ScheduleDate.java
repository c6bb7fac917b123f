/*
 * Parcelable holder for one schedule date: a date string, an int status and a list of Period time
 * slots. writeToParcel and the Parcel constructor must keep the same field order (date, status,
 * scheduleTimes), because CREATOR rebuilds each instance by reading the parcel back in that exact
 * sequence.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selmeria.common.utils.Util;

import java.util.List;

public class ScheduleDate implements Parcelable {
    public String date;

    public int status;

    /**
     * 排班时段
     */
    public List<Period> scheduleTimes;

    /**
     * Returns the negation of Util.isEmpty on scheduleTimes, so callers can test for slots before
     * walking the list.
     */
    public boolean hasPeriods() {
        return !Util.isEmpty(scheduleTimes);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeInt(this.status);
        dest.writeTypedList(this.scheduleTimes);
    }

    public ScheduleDate() {
    }

    protected ScheduleDate(Parcel in) {
        this.date = in.readString();
        this.status = in.readInt();
        // createTypedArrayList pairs with writeTypedList above and needs Period.CREATOR to rebuild
        // each element.
        this.scheduleTimes = in.createTypedArrayList(Period.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScheduleDate> CREATOR = new Creator<ScheduleDate>() {
        @Override
        public ScheduleDate createFromParcel(Parcel source) {
            return new ScheduleDate(source);
        }

        @Override
        public ScheduleDate[] newArray(int size) {
            return new ScheduleDate[size];
        }
    };
}
