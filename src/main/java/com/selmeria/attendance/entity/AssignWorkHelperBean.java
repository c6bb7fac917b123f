/*
 * Holds one user's monthly work-assignment data: identity, year-month, available time ranges and
 * remaining minutes. The fields are package-private and exposed through accessors. getValidTimeStr
 * joins the time ranges into one display line.
 */
package com.selmeria.attendance.entity;

import android.text.TextUtils;

import java.util.List;

public class AssignWorkHelperBean {
    String userId;
    String userName;
    String yearMonth;
    List<RestTime> validTime;
    long remainingMinute;
    /**
     * Builds "start-end" for each range and joins them with two spaces. For example, ranges
     * 08:00-12:00 and 13:00-17:00 give "08:00-12:00  13:00-17:00". A null or empty list gives "".
     * The empty-string check works as a first-item test because every piece contains "-", so after
     * the first range the string is never empty.
     */
    public String getValidTimeStr(){
        String validTimeStr="";
        if(validTime!=null&&validTime.size()>0){
            for (RestTime t:validTime){
                if(TextUtils.isEmpty(validTimeStr)){
                    validTimeStr=t.startTime+"-"+t.endTime;
                }else{
                    validTimeStr=validTimeStr+"  "+t.startTime+"-"+t.endTime;
                }
            }
        }
        return validTimeStr;
    }
    public long getRemainingMinute() {
        return remainingMinute;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public List<RestTime> getValidTime() {
        return validTime;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setRemainingMinute(long remainingMinute) {
        this.remainingMinute = remainingMinute;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setValidTime(List<RestTime> validTime) {
        this.validTime = validTime;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }
}
