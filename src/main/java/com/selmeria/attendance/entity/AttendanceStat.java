/*
 * Holds one organisation's monthly attendance totals in minutes, with no per-entry lists, and can
 * be parcelled. Each getXHour/getXMin pair splits one total into whole hours and leftover minutes.
 * writeToParcel and the Parcel constructor move the three strings first and then eleven ints, so
 * both must change together.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AttendanceStat implements Parcelable {
    /**
     * These four start at 0 in their declarations but are parcelled after the minute totals, not
     * in declaration order.
     */
    public int scheduleMinute = 0;          //排班花费时长
    public int overtime = 0;                //超出时长
    public int invalidTime = 0;             //无效时长
    public int days = 0;                    //出勤天数
    public String orgPortrait;              //组织图标
    public String orgName;                  //组织名称
    public String yearMonth;                //年月
    public int planAttendTotalMinute;       //计划出勤时间
    public int attendTotalMinute;           //应出勤时间
    public int factAttendTotalMinute;       //实出勤时间
    public int absenceTotalMinute;          //异常
    public int absenteeismTotalMinute;      //旷工
    public int factOvertimeTotalMinute;     //加班
    public int remainingPlanMinute;         //剩余计划时间


    //获取实际出勤时长的“时”字段
    public int getFactAttendHour() {
        // Integer division drops the remainder: 125 minutes gives 2 hours.
        return factAttendTotalMinute / 60;
    }

    // 获取实际出勤时长的“分” 字段
    public int getFactAttendMin() {
        // Subtraction gives the remainder, the same as % 60: 125 - 2*60 = 5. A negative total
        // gives a negative hour and minute, e.g. -75 gives -1 and -15.
        return factAttendTotalMinute - factAttendTotalMinute / 60 * 60;
    }

    //获取应出勤时间的 ”时“字段
    public int getAttendHour() {
        return attendTotalMinute / 60;
    }

    //获取应出勤时间的”分“字段
    public int getAttendMin() {
        return attendTotalMinute - attendTotalMinute / 60 * 60;
    }

    //获取异常时长的“时”字段
    public int getAbsenceHour() {
        return absenceTotalMinute / 60;
    }

    //获取异常时长的“分”字段
    public int getAbsenceMin() {
        return absenceTotalMinute - absenceTotalMinute / 60 * 60;
    }

    //获取计划时长的”时“字段
    public int getPlanAttendHour() {
        return planAttendTotalMinute / 60;
    }

    //获取计划时长的”分“字段
    public int getPlanAttendMin() {
        return planAttendTotalMinute - planAttendTotalMinute / 60 * 60;
    }

    // 获取旷工时长的”时“字段
    public int getAbsenteeismHour() {
        return absenteeismTotalMinute / 60;
    }

    // 获取旷工时长的”分“字段
    public int getAbsenteeismMin() {
        return absenteeismTotalMinute - absenteeismTotalMinute / 60 * 60;
    }

    // 获取加班时长的”时“字段
    public int getFactOvertimeHour() {
        return factOvertimeTotalMinute / 60;
    }

    // 获取加班时长的”分“字段
    public int getFactOvertimeMin() {
        return factOvertimeTotalMinute - factOvertimeTotalMinute / 60 * 60;
    }

    // 获取剩余计划时长的”时“字段
    public int getUnattendHour() {
        return remainingPlanMinute / 60;
    }

    // 获取剩余计划时长的”分“字段
    public int getUnattendMin() {
        // Remaining plan minutes use the same split, e.g. 59 gives hour 0 and minute 59, and 60
        // gives 1 and 0.
        return remainingPlanMinute - remainingPlanMinute / 60 * 60;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: orgPortrait, orgName, yearMonth, then the ints.
        // Inserting a field on one side only shifts every later read.
        dest.writeString(this.orgPortrait);
        dest.writeString(this.orgName);
        dest.writeString(this.yearMonth);
        dest.writeInt(this.planAttendTotalMinute);
        dest.writeInt(this.attendTotalMinute);
        dest.writeInt(this.factAttendTotalMinute);
        dest.writeInt(this.absenceTotalMinute);
        dest.writeInt(this.absenteeismTotalMinute);
        dest.writeInt(this.factOvertimeTotalMinute);
        dest.writeInt(this.remainingPlanMinute);
        dest.writeInt(this.scheduleMinute);
        dest.writeInt(this.overtime);
        dest.writeInt(this.invalidTime);
        dest.writeInt(this.days);
    }

    public AttendanceStat() {
    }

    /**
     * This mirrors writeToParcel; an extra or missing read leaves every later field with the wrong
     * value.
     */
    protected AttendanceStat(Parcel in) {
        this.orgPortrait = in.readString();
        this.orgName = in.readString();
        this.yearMonth = in.readString();
        this.planAttendTotalMinute = in.readInt();
        this.attendTotalMinute = in.readInt();
        this.factAttendTotalMinute = in.readInt();
        this.absenceTotalMinute = in.readInt();
        this.absenteeismTotalMinute = in.readInt();
        this.factOvertimeTotalMinute = in.readInt();
        this.remainingPlanMinute = in.readInt();
        this.scheduleMinute = in.readInt();
        this.overtime = in.readInt();
        this.invalidTime = in.readInt();
        this.days = in.readInt();
    }

    /**
     * CREATOR is required by Parcelable, and readers of this type call it to rebuild instances.
     */
    public static final Creator<AttendanceStat> CREATOR = new Creator<AttendanceStat>() {
        @Override
        public AttendanceStat createFromParcel(Parcel source) {
            return new AttendanceStat(source);
        }

        @Override
        public AttendanceStat[] newArray(int size) {
            return new AttendanceStat[size];
        }
    };
}
