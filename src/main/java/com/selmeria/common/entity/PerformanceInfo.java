/*
 * Carries one user's performance figures, kept as strings, with avatar and identity fields, and
 * passes them between components as a Parcelable.
 */
package com.selmeria.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个人绩效 实体
 */
public class PerformanceInfo implements Parcelable {
    public String portraitUrl;//用户头像链接
    public String name;//用户姓名
    public String userId;
    public String taskPer;//任务绩效
    public String dailyPer;//日常绩效
    public String totalPer;//总绩效
    public String portraitColour;//头像颜色

    public PerformanceInfo() {
    }

    /**
     * Reads the seven strings in the exact order writeToParcel writes them; a new field must be
     * added at the same position in both methods.
     */
    protected PerformanceInfo(Parcel in) {
        portraitUrl = in.readString();
        name = in.readString();
        userId = in.readString();
        taskPer = in.readString();
        dailyPer = in.readString();
        totalPer = in.readString();
        portraitColour = in.readString();
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel through the Parcel
     * constructor.
     */
    public static final Creator<PerformanceInfo> CREATOR = new Creator<PerformanceInfo>() {
        @Override
        public PerformanceInfo createFromParcel(Parcel in) {
            return new PerformanceInfo(in);
        }

        @Override
        public PerformanceInfo[] newArray(int size) {
            return new PerformanceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(portraitUrl);
        dest.writeString(name);
        dest.writeString(userId);
        dest.writeString(taskPer);
        dest.writeString(dailyPer);
        dest.writeString(totalPer);
        dest.writeString(portraitColour);
    }
}
