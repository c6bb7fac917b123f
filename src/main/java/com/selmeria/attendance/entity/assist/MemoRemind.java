/*
 * Holds one memo or schedule entry: its ids, title, time, remark, status and count, plus the list
 * of AlertTime reminders attached to it. Helper methods derive an enabled flag from status and a
 * shortened time text. The entry travels as a Parcelable, and its reminders are nested by way of
 * AlertTime's own CREATOR, so the write and read sequences must stay aligned field for field.
 */
package com.selmeria.attendance.entity.assist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MemoRemind implements Parcelable {

    public String scheduleId;
    public String userId;
    public String scheduleTitle;
    public String scheduleTime;
    public String scheduleRemark;
    public boolean isRemind;
    public String status;
    public int count;
    public List<AlertTime> remindList;

    /**
     * Only the exact string "1" counts as enabled, so a null status or any other value yields
     * false.
     */
    public boolean isMemoEnabled() {
        return "1".equals(status);
    }


    /**
     * The public no-argument constructor leaves every field at its default of null, false or 0.
     */
    public MemoRemind() {
    }

    /**
     * Uses the same trimming as AlertTime: a string longer than five characters loses its first
     * five, and anything else is returned as is.
     */
    public String getScheduleTimeDesc() {
        if (scheduleTime != null && scheduleTime.length() > 5) {
            return scheduleTime.substring(5);
        }
        return scheduleTime;
    }


    public boolean isRemindOn() {
        return isRemind;
    }


    public String createTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.scheduleId);
        dest.writeString(this.userId);
        dest.writeString(this.scheduleTitle);
        dest.writeString(this.scheduleTime);
        dest.writeString(this.scheduleRemark);
        dest.writeByte(isRemind ? (byte) 1 : (byte) 0);
        dest.writeString(this.status);
        dest.writeInt(this.count);
        dest.writeTypedList(this.remindList);
    }

    /**
     * createTypedArrayList rebuilds the reminders with AlertTime.CREATOR. A list that was written
     * as null comes back null, not empty.
     */
    protected MemoRemind(Parcel in) {
        this.scheduleId = in.readString();
        this.userId = in.readString();
        this.scheduleTitle = in.readString();
        this.scheduleTime = in.readString();
        this.scheduleRemark = in.readString();
        this.isRemind = in.readByte() != 0;
        this.status = in.readString();
        this.count = in.readInt();
        this.remindList = in.createTypedArrayList(AlertTime.CREATOR);
    }

    public static final Parcelable.Creator<MemoRemind> CREATOR = new Parcelable.Creator<MemoRemind>() {
        @Override
        public MemoRemind createFromParcel(Parcel source) {
            return new MemoRemind(source);
        }

        @Override
        public MemoRemind[] newArray(int size) {
            return new MemoRemind[size];
        }
    };
}
