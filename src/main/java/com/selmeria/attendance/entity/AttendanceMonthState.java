/*
 * Holds one organisation's monthly attendance totals in minutes, together with the schedule
 * entries behind the approval, overtime, absence and absenteeism totals, and is Parcelable. The
 * getXHour/getXMin pairs split each total into whole hours and leftover minutes for display.
 * getAdapterList turns the totals and lists into PeriodType rows, each with a type code, a total
 * and newline-joined period text, and replaces any null list with an empty one as it goes.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.DateUtil;
import com.selmeria.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class AttendanceMonthState implements Parcelable {
    /**
     * approveTotalMinute becomes the total of the type-0 row in getAdapterList.
     */
    public int approveTotalMinute;     //审批时长
    public String orgPortrait;         //组织logo
    public String orgName;             //组织名称
    /**
     * yearMonth is passed to DateHelper.isBefore to decide whether the type-4 row is added, so its
     * format is whatever that helper expects.
     */
    public String yearMonth;           //年月
    public int planAttendTotalMinute;  //计划出勤时间
    public int attendTotalMinute;      //应出勤时间
    public int factAttendTotalMinute;  //实出勤时间
    public int absenceTotalMinute;     //异常
    public int absenteeismTotalMinute; //旷工
    public int factOvertimeTotalMinute;  //加班时长
    public int remainingPlanMinute;    //剩余计划时长
    public int scheduleMinute = 0;          //排班花费时长
    public int overtime = 0;                //超出时长
    public int invalidTime = 0;             //无效时长
    public int days = 0;                    //出勤天数

    /**
     * These lists may be null as received; getAdapterList copes by substituting empty lists.
     */
    public List<ApproveSchedule> approveScheduleList;           //审批
    public List<AbsenceSchedule> absenceScheduleList;           //异常
    public List<AbsenteeismSchedule> absenteeismScheduleList;   //旷工
    public List<OvertimeSchedule> overtimeScheduleList;         //加班
    public String shortName;    //上下班时间模板名

    //获取实际出勤时长的“时”字段
    public int getFactAttendHour() {
        return factAttendTotalMinute / 60;
    }

    // 获取实际出勤时长的“分” 字段
    public int getFactAttendMin() {
        // The remainder comes from subtraction, equal to total % 60: 135 minutes gives 135 - 2*60
        // = 15. Java division truncates toward zero, so -75 gives hour -1 and minute -15, and
        // every pair below behaves the same.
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
        return remainingPlanMinute - remainingPlanMinute / 60 * 60;
    }


    /**
     * Row order is fixed: an optional type 4 comes first, then types 0, 1, 2 and 3, and any caller
     * reading rows by position depends on it.
     */
    public List<PeriodType> getAdapterList() {
        List<PeriodType> periodTypeList = new ArrayList<>();
        //如果小于等于上个月，则添加未出勤列表
        if (DateHelper.isBefore(yearMonth)) {
            // The type-4 total is plan minus actual, e.g. 9600 - 9000 = 600; it goes negative when
            // actual exceeds plan.
            PeriodType planType = new PeriodType();
            planType.type = 4;
            planType.totalTimeMinute = this.planAttendTotalMinute - this.factAttendTotalMinute;
            if (approveScheduleList == null) {
                approveScheduleList = new ArrayList<>();
            }
            for (ApproveSchedule schedule : approveScheduleList) {
                planType.periodList += schedule.date + "\t\t" +
                        schedule.startTime + "-" + schedule.endTime + "\n";
            }
            planType.periodList = "";
            periodTypeList.add(planType);
        }

        PeriodType approveType = new PeriodType();
        approveType.type = 0;
        approveType.totalTimeMinute = this.approveTotalMinute;
        // Null lists are replaced on this object itself, so later calls and parcelling see an
        // empty list rather than null.
        if (approveScheduleList == null) {
            approveScheduleList = new ArrayList<>();
        }
        // Each entry adds "date<tab><tab>start-end" plus a newline, so two entries give two lines
        // and a trailing newline.
        for (ApproveSchedule schedule : approveScheduleList) {
            approveType.periodList += schedule.date + "\t\t" +
                    schedule.startTime + "-" + schedule.endTime + "\n";
        }
        // With entries present, the last character, the trailing newline, is cut so no empty line
        // shows; with none, the text is set to empty.
        if (approveScheduleList.size() != 0) {
            approveType.periodList = approveType.periodList.
                    substring(0, approveType.periodList.length() - 1);
        } else {
            approveType.periodList = "";
        }
        periodTypeList.add(approveType);

        PeriodType overTimeType = new PeriodType();
        overTimeType.type = 1;
        // The overtime row uses factOvertimeTotalMinute, not the separate overtime counter.
        overTimeType.totalTimeMinute = this.factOvertimeTotalMinute;
        if (overtimeScheduleList == null) {
            overtimeScheduleList = new ArrayList<>();
        }
        for (OvertimeSchedule schedule : overtimeScheduleList) {
            overTimeType.periodList += schedule.date + "\t\t" +
                    schedule.startTime + "-" + schedule.endTime + "\n";
        }
        if (overtimeScheduleList.size() != 0) {
            overTimeType.periodList = overTimeType.periodList.
                    substring(0, overTimeType.periodList.length() - 1);
        } else {
            overTimeType.periodList = "";
        }
        periodTypeList.add(overTimeType);

        PeriodType absenceType = new PeriodType();
        absenceType.type = 2;
        // The total comes from the stored sum and is not recomputed from the entries'
        // absenceMinute values, so the two can differ.
        absenceType.totalTimeMinute = this.absenceTotalMinute;
        if (absenceScheduleList == null) {
            absenceScheduleList = new ArrayList<>();
        }
        for (AbsenceSchedule schedule : absenceScheduleList) {
            LogUtils.i("AttendanceMonthState", "异常:length" + absenceType.periodList.length());
            // Absence lines also append a tab, a label and the entry's absenceMinute formatted by
            // DateUtil.formatTime.
            absenceType.periodList += schedule.date + "\t\t" +
                    schedule.startTime + "-" + schedule.endTime + "\t"+"异常:" +
                    DateUtil.formatTime(schedule.absenceMinute) + "\n";
        }
        if (absenceScheduleList.size() != 0) {
            absenceType.periodList = absenceType.periodList.
                    substring(0, absenceType.periodList.length() - 1);
        } else {
            absenceType.periodList = "";
        }
        periodTypeList.add(absenceType);

        PeriodType absenteeismType = new PeriodType();
        absenteeismType.type = 3;
        absenteeismType.totalTimeMinute = this.absenteeismTotalMinute;
        if (absenteeismScheduleList == null) {
            absenteeismScheduleList = new ArrayList<>();
        }
        for (AbsenteeismSchedule schedule : absenteeismScheduleList) {
            LogUtils.i("AttendanceMonthState", "旷工:length" + absenteeismType.periodList.length());
            // Absenteeism lines have the same shape as absence lines, with absenteeismMinute as
            // the formatted part.
            absenteeismType.periodList += schedule.date + "\t\t" +
                    schedule.startTime + "-" + schedule.endTime + "\t"+"异常:" +
                    DateUtil.formatTime(schedule.absenteeismMinute) + "\n";
        }
        if (absenteeismScheduleList.size() != 0) {
            absenteeismType.periodList = absenteeismType.periodList.
                    substring(0, absenteeismType.periodList.length() - 1);
        } else {
            absenteeismType.periodList = "";
        }
        periodTypeList.add(absenteeismType);
        // Each call returns a new list of fresh PeriodType rows.
        return periodTypeList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // Lists are written with writeList and read back with readArrayList using each element
        // class's loader, so elements must be types Parcel can write; the reads come back as
        // untyped ArrayLists assigned to the typed fields.
        dest.writeList(this.approveScheduleList);
        dest.writeList(this.absenceScheduleList);
        dest.writeList(this.absenteeismScheduleList);
        dest.writeList(this.overtimeScheduleList);
        dest.writeString(this.shortName);
        // approveTotalMinute is written last although declared first; the constructor reads it
        // last as well, and the two sequences must stay in step or every later value is misread.
        dest.writeInt(this.approveTotalMinute);
    }

    public AttendanceMonthState() {
    }

    protected AttendanceMonthState(Parcel in) {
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
        this.approveScheduleList = in.readArrayList(ApproveSchedule.class.getClassLoader());
        this.absenceScheduleList = in.readArrayList(AbsenceSchedule.class.getClassLoader());
        this.absenteeismScheduleList = in.readArrayList(AbsenteeismSchedule.class.getClassLoader());
        this.overtimeScheduleList = in.readArrayList(OvertimeSchedule.class.getClassLoader());
        this.shortName = in.readString();
        this.approveTotalMinute = in.readInt();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances from a Parcel.
     */
    public static final Creator<AttendanceMonthState> CREATOR = new Creator<AttendanceMonthState>() {
        @Override
        public AttendanceMonthState createFromParcel(Parcel source) {
            return new AttendanceMonthState(source);
        }

        @Override
        public AttendanceMonthState[] newArray(int size) {
            return new AttendanceMonthState[size];
        }
    };
}
