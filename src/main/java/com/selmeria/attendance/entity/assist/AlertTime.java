/*
 * Holds one reminder setting for a schedule entry: a numeric type, a time string, an id and an
 * on/off flag. Type 1 is a custom reminder that needs its own time, and types 2 to 4 are fixed
 * offsets labelled one day, two days and one week ahead. The object validates and labels itself by
 * type, and it passes between Android components as a Parcelable whose write and read orders must
 * match field for field.
 */
package com.selmeria.attendance.entity.assist;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AlertTime implements Parcelable {

    public int remindType;
    public String remindTime;
    public String scheduleRemindId;
    public boolean isRemind;

    public AlertTime(int remindType, String remindTime) {
        this.remindType = remindType;
        this.remindTime = remindTime;
    }

    /**
     * Drops the first five characters only when the string is longer than five, so a value shaped
     * like yyyy-MM-dd HH:mm comes back as MM-dd HH:mm. A null string, or one of five characters or
     * fewer, is returned unchanged.
     */
    public String getRemindTimeDesc() {
        if (remindTime != null && remindTime.length() > 5) {
            return remindTime.substring(5);
        }
        return remindTime;
    }

    /**
     * Type 1 is valid only with a non-empty time, types 2 to 4 are valid whatever the time holds,
     * and any other type is invalid.
     */
    public boolean isValidity() {
        if (1 == remindType) {
            return !TextUtils.isEmpty(remindTime);
        } else if (2 == remindType || 3 == remindType || 4 == remindType) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unknown types get an empty string, never null.
     */
    public String getRemindLabel() {
        if (1 == remindType) {
            return "自定义";
        } else if (2 == remindType) {
            return "提前1天";
        } else if (3 == remindType) {
            return "提前2天";
        } else if (4 == remindType) {
            return "提前一周";
        } else {
            return "";
        }
    }

    public boolean isCustomer() {
        return 1 == remindType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.remindType);
        dest.writeString(this.remindTime);
        dest.writeString(this.scheduleRemindId);
        dest.writeByte(isRemind ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, and any nonzero byte counts as true.
     */
    protected AlertTime(Parcel in) {
        this.remindType = in.readInt();
        this.remindTime = in.readString();
        this.scheduleRemindId = in.readString();
        this.isRemind = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AlertTime> CREATOR = new Parcelable.Creator<AlertTime>() {
        @Override
        public AlertTime createFromParcel(Parcel source) {
            return new AlertTime(source);
        }

        @Override
        public AlertTime[] newArray(int size) {
            return new AlertTime[size];
        }
    };

}
