/*
 * Describes an attendance mode (id, name, interval and advance minutes, enabled flag) that can be
 * parcelled. filter narrows a list to the enabled entries, and the Parcel writer and constructor
 * share one field order.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 请判断enable 是否为true，只有为true才是可供展示的
 */
public class AttendanceMode implements Parcelable {
    /**
     * DEFAULT_MODE and MODE_1 share the value 1, so the two are interchangeable in comparisons.
     */
    public static final int DEFAULT_MODE = 1;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final String ATTENDANCE_MODE = "attendance_mode";

    public int id;
    public int positionIntervalMinute;
    public String name;
    public int advanceMinute;
    public boolean enable;

    /**
     * Builds a new list holding only entries with enable set, keeping input order; the input is
     * not modified, an empty input gives an empty list, and a null input throws
     * NullPointerException in the for-each.
     */
    public static ArrayList<AttendanceMode> filter(List<AttendanceMode> list) {
        ArrayList<AttendanceMode> filterList = new ArrayList<>();
        for (AttendanceMode mode : list) {
            if (mode.enable) {
                filterList.add(mode);
            }
        }
        return filterList;
    }

    public AttendanceMode() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.positionIntervalMinute);
        dest.writeString(this.name);
        dest.writeInt(this.advanceMinute);
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
    }

    protected AttendanceMode(Parcel in) {
        this.id = in.readInt();
        this.positionIntervalMinute = in.readInt();
        this.name = in.readString();
        this.advanceMinute = in.readInt();
        this.enable = in.readByte() != 0;
    }

    public static final Creator<AttendanceMode> CREATOR = new Creator<AttendanceMode>() {
        @Override
        public AttendanceMode createFromParcel(Parcel source) {
            return new AttendanceMode(source);
        }

        @Override
        public AttendanceMode[] newArray(int size) {
            return new AttendanceMode[size];
        }
    };
}
