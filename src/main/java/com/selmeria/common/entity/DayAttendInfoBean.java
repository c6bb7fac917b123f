/*
 * Holds one attendance schedule entry for a day, filled from serialized data, and derives display
 * text and time-window checks from it. The label methods map the integer codes attendModelId,
 * status, signStatus and outsideType to fixed strings, and getStatusName returns a colored
 * Spanned. The time checks turn attendDate plus startTime or endTime into epoch milliseconds
 * through DateHelper.getCalendarTimeByString. They compare that value with
 * System.currentTimeMillis at call time, so their answers change as the clock moves. The location
 * getters turn the string coordinates into doubles.
 */
package com.selmeria.common.entity;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.selmeria.utils.DateHelper;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DayAttendInfoBean implements Serializable {
    /**
     * Ten minutes in milliseconds (10*60*1000 = 600000); isNowInSignOutPeriod adds 18 of them
     * after the end time.
     */
    public static final long TEN_MINUTE=10*60*1000;
    public String leaveType;
    public String leaveTypeName;
    public String startTime;
    public String endTime;
    public String scheduleId;
    public int scheduleType;
    public int status;

    public int signStatus;
    public String attendDate;
    public String startLocationName;
    public String startLocationLatitude;
    public String startLocationLongitude;
    public String endLocationName;
    public String endLocationLatitude;
    public String endLocationLongitude;
    public String applyId;
    public int attendModelId;
    public int changeStatus;
    public DayAttendUserInfoBean userInfo;

    /**
     * A positive value is shown by getValidRangeShow; zero or a negative value shows nothing.
     */
    public int validRange;


    public int absenceMinute;
    public int absenteeismMinute;
    public int actualMinute;
    public String applyScheduleId;
    public int isCanStartSign;

    public List<DayAttendApplyScheduleOutsideBean> attendApplyScheduleOutsideDTOList;
    public int outsideType;

    public List<DayAttendInfoBean> changeAppDayAttendTimeDTOList;
    public boolean isChangeAppDayAttendChild;

    public int freeApplyStatus;
    public int freeModeSet;



    /**
     * Backs isException and setException; none of the time checks in this class read it.
     */
    public boolean exception;

    public boolean isException() {
        return exception;
    }

    public void setException(boolean exception) {
        this.exception = exception;
    }


    /**
     * Minutes before startTime that sign-in opens; isInSignInRange and isNewInSignInRange multiply
     * it by 60*1000 to get milliseconds.
     */
    public int signTimeBeforeRange = 0;
    /**
     * Minutes after startTime (in isNewInSignInRange) or after endTime (in isInSignOutRange) that
     * the matching window stays open.
     */
    public int signTimeAfterRange = 0;



    public int planMinute;
    public int overtimeType;
    public int positionIntervalMinute;



    /**
     * Builds "model/status" as styled HTML. Returns null when attendModelId is not 1 to 4 or
     * status is not 0 to 8, so callers must handle null.
     */
    public Spanned getStatusName() {
        String attendModelName;
        switch (attendModelId){
            case 1:
                attendModelName = "打卡模式";
                break;
            case 2:
                attendModelName = "断点模式";
                break;
            case 3:
                attendModelName = "外勤模式";
                break;
            case 4:
                attendModelName = "自由模式";
                break;
            default:
                return null;
        }

        String status_name;

        switch (status){
            case 0:
                // Status 0 splits on signStatus: 2 gives the same label text as status 1, and any
                // other value gives a different label.
                if(signStatus == 2)
                    status_name = "进行中";
                else
                    status_name = "未开始";
                break;

            case 1:
                // Status 1 returns at once with both halves in one color, unlike the two-color
                // form built at the end for the other statuses.
                return Html.fromHtml("<font color=\"#7396FD\">"+attendModelName+"</font>/"+"<font color=\"#7396FD\">"+"进行中"+"</font>");

            // Statuses 2 and 8 map to the same label.
            case 2:
                status_name = "待核准";
                break;
            case 3:
                status_name = "已完成";
                break;
            case 4:
                status_name = "未申诉";
                break;
            case 5:
                status_name = "申诉中";
                break;
            case 6:
                status_name = "申诉完成";
                break;
            case 7:
                status_name = "未审核";
                break;
            case 8:
                status_name = "待核准";
                break;
            default:
                return null;
        }
        return Html.fromHtml("<font color=\"#4C495B\">"+attendModelName+"</font>/"+"<font color=\"#868686\">"+status_name+"</font>");


    }


    /**
     * Formats the Date that DateHelper.getStartCalendarTime builds from startTime as yyyy-MM-dd;
     * attendDate plays no part here.
     */
    public String formatDate()
    {
        return DateHelper.formatDate("yyyy-MM-dd",DateHelper.getStartCalendarTime(startTime).getTime());
    }





    /**
     * A null or empty latitude yields 0. Any other text goes to Double.parseDouble, which throws
     * NumberFormatException if it is not a number. The other three coordinate getters follow the
     * same rule.
     */
    public double getStartLat() {
        return TextUtils.isEmpty(startLocationLatitude)?0:Double.parseDouble(startLocationLatitude);
    }

    public double getStartLng() {
        return TextUtils.isEmpty(startLocationLongitude)?0:Double.parseDouble(startLocationLongitude);
    }

    public double getEndLat() {
        return TextUtils.isEmpty(endLocationLatitude)?0:Double.parseDouble(endLocationLatitude);
    }

    public double getEndLng() {
        return TextUtils.isEmpty(endLocationLongitude)?0:Double.parseDouble(endLocationLongitude);
    }


    /**
     * True from buildStartTime up to buildEndTime plus 18*TEN_MINUTE (180 minutes), with both ends
     * inclusive; with 09:00-18:00 it stays true until 21:00.
     */
    public boolean isNowInSignOutPeriod()
    {
        long curTime=System.currentTimeMillis();
        return curTime>=buildStartTime()&&curTime<=buildEndTime()+TEN_MINUTE*18;
    }

    /**
     * Combines attendDate and startTime through DateHelper into a millisecond instant; every time
     * check below starts from this method or from buildEndTime.
     */
    public long buildStartTime(){
        return DateHelper.getCalendarTimeByString(attendDate, startTime).getTime();
    }
    /**
     * Takes the same instant and divides it by 60*1000, truncating to whole minutes since the
     * epoch.
     */
    public long buildStartTimeMinute(){
        return DateHelper.getCalendarTimeByString(attendDate, startTime).getTime()/(60*1000);
    }
    public long buildEndTime(){
        return DateHelper.getCalendarTimeByString(attendDate, endTime).getTime();
    }
    public long buildEndTimeMinute(){
        return DateHelper.getCalendarTimeByString(attendDate, endTime).getTime()/(60*1000);
    }

    /**
     * Inclusive at both ends, unlike isInValidRange, which excludes them.
     */
    public boolean isNowInPeriod(){
        long startTime=buildStartTime();
        long endTIme=buildEndTime();
        long curTime=System.currentTimeMillis();
        return (curTime>=startTime&&curTime<=endTIme);
    }

    /**
     * The window opens signTimeBeforeRange minutes before the start and closes just before the
     * end. For example, 15 with 09:00-18:00 accepts 08:45 through 17:59:59.999.
     */
    public boolean isInSignInRange() {
        long signInTimeRange = signTimeBeforeRange * 60 * 1000;

        long startTime=buildStartTime();
        long endTIme=buildEndTime();
        long curTime=System.currentTimeMillis();
        return (curTime>=startTime-signInTimeRange&&curTime<endTIme);
    }


    /**
     * The window surrounds only the start: from signTimeBeforeRange minutes before it to
     * signTimeAfterRange minutes after it, inclusive. A zero on either side falls back to 1
     * minute, so before=0 and after=5 with a 09:00 start give 08:59 to 09:05.
     */
    public boolean isNewInSignInRange() {
        long signInTimeBeforeRange = signTimeBeforeRange != 0? signTimeBeforeRange * 60 * 1000 : 1 * 60 * 1000;
        long signInTimeAfterRange = signTimeAfterRange != 0? signTimeAfterRange * 60 * 1000 : 1 * 60 * 1000;
        long startTime=buildStartTime();
  
        long curTime=System.currentTimeMillis();

        return (curTime>=startTime-signInTimeBeforeRange&&curTime<=startTime + signInTimeAfterRange);
    }

    /**
     * Opens at endTime and lasts signTimeAfterRange minutes, with the end excluded. With the
     * default 0 the window is empty, so this returns false.
     */
    public boolean isInSignOutRange(){
        // The 60L literal makes the multiplication run in long.
        long signOutTimeRange = signTimeAfterRange * 60L * 1000;
        long endTime=buildEndTime();
        long curTime=System.currentTimeMillis();
        return (curTime>=endTime && curTime < endTime + signOutTimeRange);
    }

    /**
     * Strict at both ends, so the exact start or end instant returns false.
     */
    public  boolean isInValidRange(){
        long curTime=System.currentTimeMillis();
        return curTime>buildStartTime() && curTime<buildEndTime();
    }

    /**
     * Same test as isInValidRange.
     */
    public  boolean showSignOutBtn()
    {
        long curTime=System.currentTimeMillis();
        return curTime>buildStartTime()&&curTime<buildEndTime();
    }
    /**
     * Uses today's date, with the hour and minute taken from the parameter, which hides the
     * startTime field. It expects "H:m" text: a value without ":" throws
     * ArrayIndexOutOfBoundsException, and non-digit parts throw NumberFormatException.
     */
    public Date getStartCalendarTime(String startTime)
    {
        Calendar calendar=Calendar.getInstance();
        calendar.set(Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH),Calendar.getInstance().get(Calendar.DATE),Integer.valueOf(startTime.split(":")[0]),Integer.valueOf(startTime.split(":")[1]));
        return calendar.getTime();
    }


    /**
     * A positive validRange is wrapped in parentheses with a unit suffix, so 200 gives "(200米)";
     * zero or a negative value returns an empty string.
     */
    public String getValidRangeShow(){
        if(validRange>0){
            return "("+validRange+"米)";
        }else {
            return "";
        }
    }

    /**
     * Same mapping as the first switch in getStatusName, but it returns an empty string rather
     * than null for any other id.
     */
    public String attendModelName(){
        String attendModelName = "";
        switch (attendModelId){
            case 1:
                attendModelName = "打卡模式";
                break;
            case 2:
                attendModelName = "断点模式";
                break;
            case 3:
                attendModelName = "外勤模式";
                break;
            case 4:
                attendModelName = "自由模式";
                break;
        }
        return attendModelName;
    }

    /**
     * The plain accessors from here on return the public fields directly, with no conversion.
     */
    public int getAbsenceMinute() {
        return absenceMinute;
    }

    public int getAbsenteeismMinute() {
        return absenteeismMinute;
    }

    public int getActualMinute() {
        return actualMinute;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getApplyScheduleId() {
        return applyScheduleId;
    }

    public List<DayAttendApplyScheduleOutsideBean> getAttendApplyScheduleOutsideDTOList() {
        return attendApplyScheduleOutsideDTOList;
    }

    public String getAttendDate() {
        return attendDate;
    }

    public int getAttendModelId() {
        return attendModelId;
    }

    public String getEndLocationLatitude() {
        return endLocationLatitude;
    }

    public String getEndLocationLongitude() {
        return endLocationLongitude;
    }

    public String getEndLocationName() {
        return endLocationName;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getFreeApplyStatus() {
        return freeApplyStatus;
    }

    public int getIsCanStartSign() {
        return isCanStartSign;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public int getOutsideType() {
        return outsideType;
    }

    /**
     * Maps outsideType 1, 2 and 3 to fixed labels; any other value, including the default 0, gives
     * an empty string.
     */
    public String getOutsideTypeShow(){
        String outSideType = "";
        if(outsideType == 1)
            outSideType = "不计时";
        else if(outsideType == 2)
            outSideType = "定时段";
        else if(outsideType == 3)
            outSideType = "定时驻场";
        return outSideType;
    }

    public int getOvertimeType() {
        return overtimeType;
    }

    public int getPlanMinute() {
        return planMinute;
    }

    public int getPositionIntervalMinute() {
        return positionIntervalMinute;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public int getSignTimeAfterRange() {
        return signTimeAfterRange;
    }

    public int getSignTimeBeforeRange() {
        return signTimeBeforeRange;
    }

    public String getStartLocationLatitude() {
        return startLocationLatitude;
    }

    public String getStartLocationLongitude() {
        return startLocationLongitude;
    }

    public String getStartLocationName() {
        return startLocationName;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public DayAttendUserInfoBean getUserInfo() {
        return userInfo;
    }

    public int getValidRange() {
        return validRange;
    }

    /**
     * The setters store values as given with no range checks; the time and label methods read the
     * new values on their next call.
     */
    public void setAbsenceMinute(int absenceMinute) {
        this.absenceMinute = absenceMinute;
    }

    public void setAbsenteeismMinute(int absenteeismMinute) {
        this.absenteeismMinute = absenteeismMinute;
    }

    public void setActualMinute(int actualMinute) {
        this.actualMinute = actualMinute;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setApplyScheduleId(String applyScheduleId) {
        this.applyScheduleId = applyScheduleId;
    }

    public void setAttendApplyScheduleOutsideDTOList(List<DayAttendApplyScheduleOutsideBean> attendApplyScheduleOutsideDTOList) {
        this.attendApplyScheduleOutsideDTOList = attendApplyScheduleOutsideDTOList;
    }

    public void setAttendDate(String attendDate) {
        this.attendDate = attendDate;
    }

    public void setAttendModelId(int attendModelId) {
        this.attendModelId = attendModelId;
    }

    public void setEndLocationLatitude(String endLocationLatitude) {
        this.endLocationLatitude = endLocationLatitude;
    }

    public void setEndLocationLongitude(String endLocationLongitude) {
        this.endLocationLongitude = endLocationLongitude;
    }

    public void setEndLocationName(String endLocationName) {
        this.endLocationName = endLocationName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFreeApplyStatus(int freeApplyStatus) {
        this.freeApplyStatus = freeApplyStatus;
    }

    public void setIsCanStartSign(int isCanStartSign) {
        this.isCanStartSign = isCanStartSign;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public void setLeaveTypeName(String leaveTypeName) {
        this.leaveTypeName = leaveTypeName;
    }

    public void setOutsideType(int outsideType) {
        this.outsideType = outsideType;
    }

    public void setOvertimeType(int overtimeType) {
        this.overtimeType = overtimeType;
    }

    public void setPlanMinute(int planMinute) {
        this.planMinute = planMinute;
    }

    public void setPositionIntervalMinute(int positionIntervalMinute) {
        this.positionIntervalMinute = positionIntervalMinute;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setSignTimeAfterRange(int signTimeAfterRange) {
        this.signTimeAfterRange = signTimeAfterRange;
    }

    public void setSignTimeBeforeRange(int signTimeBeforeRange) {
        this.signTimeBeforeRange = signTimeBeforeRange;
    }

    public void setStartLocationLatitude(String startLocationLatitude) {
        this.startLocationLatitude = startLocationLatitude;
    }

    public void setStartLocationLongitude(String startLocationLongitude) {
        this.startLocationLongitude = startLocationLongitude;
    }

    public void setStartLocationName(String startLocationName) {
        this.startLocationName = startLocationName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserInfo(DayAttendUserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setValidRange(int validRange) {
        this.validRange = validRange;
    }
}
