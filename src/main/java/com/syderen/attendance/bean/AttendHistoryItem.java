/*
 * Represents one entry in an attendance message history and turns its scheduleType and userName
 * into display text. getMsgTitle gives a plain title, getMsgTitleSpanned gives the same wording
 * split into two font-colored parts, and getShowTime formats startTime. All three read only the
 * fields set through the setters.
 */
package com.syderen.attendance.bean;

import com.selmeria.utils.DateHelper;

public class AttendHistoryItem {
    private String id;
    private int scheduleType;                  //消息类型，1排班申请 2加时申请 3派班 4请假申请 5异常申诉 6取消排班申请 7取消派班申请 8取消请假申请 9自由模式勤务核准 10加班 11取消加班
    private long startTime;
    /**
     * Kept as an int and not read by any method in this class.
     */
    private int status;
    private String userId;  //关联用户id
    private String userName;


    /**
     * Each known scheduleType maps to its own phrase built around userName. Any other value,
     * including the default 0, falls back to userName followed by 的勤务. A null userName is joined
     * in as the text null.
     */
    public String getMsgTitle(){
        if(scheduleType==1){
            return userName+ "发起了排班申请";
        }else if(scheduleType==2){
            return userName+"发起了加时申请";
        }else if(scheduleType==3){
            return "给"+userName+"的派班";
        }else if(scheduleType==4){
            return userName+"发起了请假申请";
        }else if(scheduleType==5){
            return userName+"发起了异常申诉";
        }else if(scheduleType==6){
            return userName+"发起了取消排班申请";
        }else if(scheduleType==7){
            return userName+"发起了取消派班申请";
        }else if(scheduleType==8){
            return userName+"发起了取消请假申请";
        }else if(scheduleType==9){
            return userName+"的自由模式勤务核准";
        }else if(scheduleType==10){
            return userName+"的加班";
        }else if(scheduleType==11){
            return userName+"的取消加班";
        }
        return userName+"的勤务";
    }

    /**
     * Wraps the name part in one color and the action word in another with font tags, so the
     * result only looks right where that markup is rendered. Types 3, 9, 10 and 11 use 的 wording
     * instead of 发起了, and type 3 puts 给 before the name, matching getMsgTitle. Both chains must
     * change together when a type is added.
     */
    public String getMsgTitleSpanned(){
        String content;
        if(scheduleType==1){
            content="<font color='#4C495B'>"+userName+"发起了 </font><font color='#1D6FF5'>排班申请</font>";
        }else if(scheduleType==2){
            content="<font color='#4C495B'>"+userName+"发起了 </font><font color='#1D6FF5'>加时申请</font>";
        }else if(scheduleType==3){
            content="<font color='#4C495B'>给"+userName+"的 </font><font color='#1D6FF5'>派班</font>";
        }else if(scheduleType==4){
            content="<font color='#4C495B'>"+userName+"发起了 </font><font color='#1D6FF5'>请假申请</font>";
        }else if(scheduleType==5){
            content="<font color='#4C495B'>"+userName+"发起了 </font><font color='#1D6FF5'>异常申诉</font>";
        }else if(scheduleType==6){
            content="<font color='#4C495B'>"+userName+"发起了 </font><font color='#1D6FF5'>取消排班申请</font>";
        }else if(scheduleType==7){
            content="<font color='#4C495B'>"+userName+"发起了 </font><font color='#1D6FF5'>取消派班申请</font>";
        }else if(scheduleType==8){
            content="<font color='#4C495B'>"+userName+"发起了 </font><font color='#1D6FF5'>取消请假申请</font>";
        }else if(scheduleType==9){
            content="<font color='#4C495B'>"+userName+"的 </font><font color='#1D6FF5'>自由模式勤务核准</font>";
        }else if(scheduleType==10){
            content="<font color='#4C495B'>"+userName+"的 </font><font color='#1D6FF5'>加班</font>";
        }else if(scheduleType==11){
            content="<font color='#4C495B'>"+userName+"的 </font><font color='#1D6FF5'>取消加班</font>";
        }else {
            content="<font color='#4C495B'>"+userName+"的 </font><font color='#1D6FF5'>勤务</font>";
        }
        return content;
    }

    /**
     * Passes startTime with the pattern yyyy-MM-dd HH:mm:ss to DateHelper.formatDate; an unset
     * startTime is 0.
     */
    public String getShowTime() {
        return DateHelper.formatDate("yyyy-MM-dd HH:mm:ss",startTime);
    }

    public String getId() {
        return id;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
