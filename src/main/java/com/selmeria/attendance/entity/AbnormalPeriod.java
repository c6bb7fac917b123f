/*
 * Describes one abnormal schedule period through private fields with getters and setters. It is
 * Parcelable so it can be passed between Android components. The only declared constructor reads
 * from a Parcel, so writeToParcel and that constructor together define how an instance is built
 * and copied.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AbnormalPeriod implements Parcelable {
    private String applyScheduleId;
    private String scheduleId;
    private String startTime;
    private String endTime;
    private String attendDate;
    private int exceptionMinute;
    private int scheduleType;
    private String weekDate;

    /**
     * Reads scheduleId, applyScheduleId, attendDate, endTime, exceptionMinute, scheduleType,
     * startTime and weekDate in that order. This order does not follow the field declarations but
     * does match writeToParcel exactly. A new field must be added at the same position in both
     * places.
     */
    protected AbnormalPeriod(Parcel in) {
        scheduleId = in.readString();
        applyScheduleId = in.readString();
        attendDate = in.readString();
        endTime = in.readString();
        exceptionMinute = in.readInt();
        scheduleType = in.readInt();
        startTime = in.readString();
        weekDate = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Values are written by position with no field tags. Swapping two writes of the same type
     * would silently exchange their values on the reading side, and mixing an int with a string
     * would misread everything after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scheduleId);
        dest.writeString(applyScheduleId);
        dest.writeString(attendDate);
        dest.writeString(endTime);
        dest.writeInt(exceptionMinute);
        dest.writeInt(scheduleType);
        dest.writeString(startTime);
        dest.writeString(weekDate);
    }

    /**
     * Android uses this Creator to unmarshal instances. newArray supports typed arrays of this
     * class.
     */
    public static final Creator<AbnormalPeriod> CREATOR = new Creator<AbnormalPeriod>() {
        @Override
        public AbnormalPeriod createFromParcel(Parcel in) {
            return new AbnormalPeriod(in);
        }

        @Override
        public AbnormalPeriod[] newArray(int size) {
            return new AbnormalPeriod[size];
        }
    };

    public String getApplyScheduleId() {
        return applyScheduleId;
    }

    public String getAttendDate() {
        return attendDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getExceptionMinute() {
        return exceptionMinute;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getWeekDate() {
        return weekDate;
    }

    /**
     * Setters assign without checks, so exceptionMinute and scheduleType accept any int, including
     * negatives.
     */
    public void setApplyScheduleId(String applyScheduleId) {
        this.applyScheduleId = applyScheduleId;
    }

    public void setAttendDate(String attendDate) {
        this.attendDate = attendDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExceptionMinute(int exceptionMinute) {
        this.exceptionMinute = exceptionMinute;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }
}
