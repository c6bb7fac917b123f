/*
 * Holds one abnormal-attendance appeal as plain public fields: the appeal's status and approval
 * details, the schedule it concerns, sign-in and sign-out locations, foot points and attachments.
 * Four minute totals each have a getter pair that splits the total into whole hours and leftover
 * minutes for display.
 */
package com.selmeria.attendance.entity;

import com.syderen.attendance.bean.FootPoint;
import com.selmeria.common.entity.Attachment;

import java.util.ArrayList;
import java.util.List;

public class AbnormalAppeal {

    public String attendDate;//考勤日期
    public String scheduleId;//对应的排班的ID
    public String complainId;//申诉ID
    public String complainUserId;//申诉人ID
    public String complainUserName;//申诉人姓名
    public String attendPostName;//岗位名称
    public String attendUserName;//用户名称
    public String attendUserPortraitUrl;//头像
    public String orgId;//单位ID
    public String attendPostId;
    public String attendPostType;
    public String status;//申诉的状态，N-未审批，S-审批中，Y-已审批
    public String attendMode;//签到签退模式，0-不签到不签退，1-手机打卡，2-设备打卡，3-外勤
    public String approveTime;//审批时间
    public String approveRemark;//审批意见
    public String approveUserName;//审批人
    public String approvePostName;//审批岗位名称
    public String complainRemark;//申诉内容,对于申诉也相当于是申诉理由
    public String signInTime;//申诉的最新的签到时间
    public String signOutTime;//申诉的最新的签退时间

    public int planAttendTotalMinute;//考勤时间,分钟
    public int factAttendTotalMinute;//实际时长
    public int absenceTotalMinute;//迟到，早退的总分钟数
    public int absenteeismTotalMinute;//迟到或旷工的总分钟数

    public ScheduleTimeInfo scheduleTimeInfo;//排班时间
    public ArrayList<FootPoint> points;
    public int attendRange;
    public String startLocaleName;
    public String attendStartTime;//考勤时间
    public String attendEndTime;
    public String attendStartLat,attendStartLon;//地理位置上班
    public String attendEndLat,attendEndLon;//地理位置下班
    public int complainMunites;//申诉有效时长
    public int approveMunites;//审批有效时长
    public int exceptionMunites;//异常时间
    public String portraitUrl;//用户头像
    public AbnormalFootPrint footPoints;
    public String attendStartLocaleName;
    public String attendEndLocaleName;
    public List<Attachment> attachments;
    public int positionIntervalMinute;

    /**
     * Gets whole hours by integer division. For 135 minutes this gives 2, and getPlanAttendMinute
     * then gives 135 - 2*60 = 15.
     */
    public int getPlanAttendHour(){
        return planAttendTotalMinute/60;
    }

    /**
     * The remainder is taken from the hour getter instead of %, but the result is the same. Java
     * division truncates toward zero, so -75 minutes gives -1 hour and -15 minutes.
     */
    public int getPlanAttendMinute(){
        return  planAttendTotalMinute-getPlanAttendHour()*60;
    }

    /**
     * Same hour and minute split as the planned pair, applied to the actual attended total.
     */
    public int getFactAttendHour(){
        return factAttendTotalMinute/60;
    }

    public int getFactAttendMinute(){
        return factAttendTotalMinute-getFactAttendHour()*60;
    }

    /**
     * Same split, applied to the late and early-leave total.
     */
    public int getAbsenceAttendHour(){
        return absenceTotalMinute/60;
    }

    public int getAbsenceAttendMinute(){
        return absenceTotalMinute-getAbsenceAttendHour()*60;
    }

    /**
     * Same split, applied to the late or absenteeism total.
     */
    public int getAbsenteeismAttendHour(){
        return absenteeismTotalMinute/60;
    }

    public int getAbsenteeismAttendMinute(){
        return absenteeismTotalMinute-getAbsenteeismAttendHour()*60;
    }
}
