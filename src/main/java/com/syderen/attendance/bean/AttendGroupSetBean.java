/*
 * Holds an attendance group's settings and answers time questions against them.
 * isInOfficeTimeRange checks a minute value against attendanceTime's start and end minutes, then
 * rejects values inside any restTimes period. calRealDuration subtracts rest periods from a span,
 * and getShowInfo builds a display string from the same sources. These results depend on
 * attendanceTime and restTimes being set first through their setters.
 */
package com.syderen.attendance.bean;

import com.selmeria.attendance.entity.RestTime;
import com.selmeria.common.entity.WifiInfo;
import com.selmeria.common.utils.Util;

import java.text.MessageFormat;
import java.util.List;

public class AttendGroupSetBean {
    private String id;
    private String attendGroupSetId;
    private int positionIntervalMinute;
    private int payType;//工休制
    private int radius;//打卡范围
    private List<Integer> types;            //打卡方式
    private List<WifiInfo> attendGroupWifis;//wifi集合
    private String name;//考勤组名称
    private String orgId;
    private String postId;//岗位id

    private List<RestTime> restTimes;       //休息时间段

    private AttendOfficeLocationBean attendOfficeLocation;

    private AttendanceTimeBean attendanceTime;

    /**
     * Public and true by default; setting it to false makes isInOfficeTimeRange accept every time.
     */
    public boolean isCheckOfficeTime=true;

    /**
     * time is compared directly with getStartTimeMin/getEndTimeMin, so it must be in that same
     * minute unit. Office bounds are inclusive and rest bounds are strict: with office 540..1080
     * and rest 720..780, 540 and 1080 pass, 750 fails, and 720 passes because it is not strictly
     * inside the rest period. A null attendanceTime means no limit, so the method returns true.
     */
    public boolean isInOfficeTimeRange(long time){
        if(!isCheckOfficeTime) return true;
        if(attendanceTime!=null){
            int startTimeMin=attendanceTime.getStartTimeMin();
            int endTimeMin=attendanceTime.getEndTimeMin();
            if(startTimeMin<=time&&time<=endTimeMin){             //工作时间范围内
                return !isInRestTimeRange(time);        //休息时间范围，在休息时间内，不属于有效工作时间

            }
            return false;
        }
        return true;
    }

    //休息时间内
    private boolean isInRestTimeRange(long time) {
        // A null or empty rest list means nothing is excluded.
        if(restTimes!=null&&restTimes.size()>0){
            for (RestTime timeBean:restTimes){
                if(timeBean.getStartTimeMin()<time&&time<timeBean.getEndTimeMin()){
                    return true;
                }
            }
        }
        return false;
    }

    //实际工作时长
    public long calRealDuration(int startTime, int endTime){
        long restHour=0;
        if(restTimes==null){
            return endTime-startTime;
        }
        for (RestTime timeBean:restTimes){
            long start=timeBean.getStartTimeMin();
            long end=timeBean.getEndTimeMin();
            if(startTime<=start&&end<=endTime){  //在打卡时间内的休息时间
                restHour+=end-start;
            }
        }
        return endTime-startTime-restHour;
    }

   /**
    * Returns an empty string when attendanceTime is null. Each rest period splits the office span
    * in list order: one rest from R1 to R2 gives S-R1;R2-E, and two give S-R1;R2-R3;R4-E.
    */
   public String  getShowInfo(){
        if(attendanceTime==null){
            return "";
        }
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("有效出勤时间：");
        if(Util.isEmpty(restTimes)){
            stringBuilder.append(attendanceTime.getStartTime()).append("-").append(attendanceTime.getEndTime());
            return stringBuilder.toString();
        }
        stringBuilder.append(attendanceTime.getStartTime());
        for(int i=0;i<restTimes.size();i++){
            RestTime timeBean= restTimes.get(i);
            stringBuilder.append("-").append(timeBean.startTime).append(";").append(timeBean.endTime);
        }
        stringBuilder.append("-").append(attendanceTime.getEndTime());
        return stringBuilder.toString();
   }

   /**
    * Builds " 休息时间：a-b,c-d" with MessageFormat, one pair per rest period, then drops the trailing
    * comma. It yields an empty string when Util.isEmpty reports the list empty.
    */
   private String getRestTimeString(){
        StringBuilder stringBuilder=new StringBuilder();
        if(Util.isEmpty(restTimes)){
            return stringBuilder.toString();
        }
        stringBuilder.append(" 休息时间：");
       for(RestTime timeBean:restTimes){
           stringBuilder.append(MessageFormat.format("{0}-{1}",timeBean.startTime,timeBean.endTime));
           stringBuilder.append(",");
       }
       if(stringBuilder.length()>0){
           stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
       }
       return stringBuilder.toString();
   }

    public String getId() {
        return id;
    }

    public String getAttendGroupSetId() {
        return attendGroupSetId;
    }

    public int getPositionIntervalMinute() {
        return positionIntervalMinute;
    }

    public int getPayType() {
        return payType;
    }

    public int getRadius() {
        return radius;
    }

    public List<Integer> getTypes() {
        return types;
    }

    public List<WifiInfo> getAttendGroupWifis() {
        return attendGroupWifis;
    }

    public String getName() {
        return name;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getPostId() {
        return postId;
    }

    public List<RestTime> getRestTimes() {
        return restTimes;
    }

    public AttendOfficeLocationBean getAttendOfficeLocation() {
        return attendOfficeLocation;
    }

    public AttendanceTimeBean getAttendanceTime() {
        return attendanceTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAttendGroupSetId(String attendGroupSetId) {
        this.attendGroupSetId = attendGroupSetId;
    }

    public void setPositionIntervalMinute(int positionIntervalMinute) {
        this.positionIntervalMinute = positionIntervalMinute;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setTypes(List<Integer> types) {
        this.types = types;
    }

    public void setAttendGroupWifis(List<WifiInfo> attendGroupWifis) {
        this.attendGroupWifis = attendGroupWifis;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setRestTimes(List<RestTime> restTimes) {
        this.restTimes = restTimes;
    }

    public void setAttendOfficeLocation(AttendOfficeLocationBean attendOfficeLocation) {
        this.attendOfficeLocation = attendOfficeLocation;
    }

    public void setAttendanceTime(AttendanceTimeBean attendanceTime) {
        this.attendanceTime = attendanceTime;
    }
}
