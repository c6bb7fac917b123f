/*
 * Holds one month's attendance statistics as minute totals, each paired with the list of periods
 * behind it. convert2Type turns five of these total-and-list pairs into AttendStatType entries for
 * display. getPlanAttendHour gives the planned total in whole hours.
 */
package com.selmeria.attendance.entity;

import java.util.ArrayList;
import java.util.List;

public class AttendMonthStat {
    public int attendTotalMinute;//考勤总时长
    public int approveTotalMinute;//已审批时长
    public int unapproveTotalMinute;//未审批时长
    public int remainingPlanMinute;//剩余待安排时长
    public int planAttendTotalMinute;//计划时长
    public int factAttendTotalMinute;//实际时长

    public int absenceTotalMinute;//迟到，早退的总分钟数
    public List<StatPeriod> absenceScheduleList; //迟到，早退的排班列表

    public int factOvertimeTotalMinute;//加班时长
    public List<StatPeriod> overtimeScheduleList;//加班排班列表

    public int unapproveAbsenceScheduleMinute;//未审批异常总时长 ，旷工时长
    public List<StatPeriod> unapproveAbsenceScheduleList;//未审批异常列表，旷工列表

    public int unapproveOvertimeScheduleMinute;//未审批加班，排班时长
    public List<StatPeriod> unapproveOvertimeScheduleList;//未审批加班，排班列表

    public int unapproveApplyMinute;//未审批排班申请
    public List<StatPeriod> unapproveApplyList;//未审批排班申请列表，排班申请列表

    public String userName;
    public String shortName;

    public int absenteeismTotalMinute;//迟到或旷工的总分钟数
    public List<StatPeriod> absenteeismScheduleList;//迟到或旷工的总分钟数 列表

    //类型值与AttendStatType.getLabel()对应：0旷工 1加班 2待审异常 3待审加时 4待审排班
    public List<AttendStatType> convert2Type(){
        // Always returns exactly five entries in the fixed order 0 through 4, even when a total is
        // 0 or its list is null. Each entry holds the same list reference as this object, so
        // changing a list through an entry also changes it here.
        List<AttendStatType> typeList = new ArrayList<>();
        AttendStatType absenteeismType = new AttendStatType();
        absenteeismType.type=0;
        absenteeismType.minute = absenteeismTotalMinute;
        absenteeismType.periodList=absenteeismScheduleList;
        typeList.add(absenteeismType);

        AttendStatType overtimeType = new AttendStatType();
        overtimeType.type=1;
        overtimeType.minute=factOvertimeTotalMinute;
        overtimeType.periodList=overtimeScheduleList;
        typeList.add(overtimeType);

        AttendStatType unapproveAbsenceType = new AttendStatType();
        unapproveAbsenceType.type=2;
        unapproveAbsenceType.minute=unapproveAbsenceScheduleMinute;
        unapproveAbsenceType.periodList=unapproveAbsenceScheduleList;
        typeList.add(unapproveAbsenceType);

        AttendStatType unapproveOvertimeType = new AttendStatType();
        unapproveOvertimeType.type=3;
        unapproveOvertimeType.minute=unapproveOvertimeScheduleMinute;
        unapproveOvertimeType.periodList=unapproveOvertimeScheduleList;
        typeList.add(unapproveOvertimeType);

        // Type 4 maps to unapproved schedule applications, which pairs with the "待审排班" label in
        // AttendStatType.
        AttendStatType applyType = new AttendStatType();
        applyType.type=4;
        applyType.minute=unapproveApplyMinute;
        applyType.periodList=unapproveApplyList;
        typeList.add(applyType);

        return typeList;
    }

    /**
     * Truncates toward zero. For example, 590 minutes gives 9, and the remaining 50 minutes are
     * dropped because there is no minute getter here.
     */
    public int getPlanAttendHour(){
        return planAttendTotalMinute/60;
    }
}
