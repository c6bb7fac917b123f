/*
 * Holds one time span as two strings and answers questions about it: whether a moment falls inside
 * it as work time or as rest time, and where it starts and ends on a given day. The static
 * getTotalTime measures a start-to-end range with DateHelper and subtracts the part of each span
 * in a list that overlaps the range. The two Parcel paths write and read the same two fields in
 * the same order, so the object can pass between Android components.
 */
package com.selmeria.common.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selmeria.utils.DateHelper;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 工作时间
 */
public class WorkTimeBean implements Parcelable{

    /**
     * 获取范围时间内的工作时间
     * @param start_time 开始时间
     * @param end_time 结束时间
     * @param worktimes 休息时间列表
     */
    public static long getTotalTime(String start_time,String end_time,List<WorkTimeBean> worktimes){
        // Both bounds and every rest span go through the same DateHelper parsing, so all strings
        // must share one format for the overlap tests to compare like with like.
        long start = DateHelper.getTimeByString(start_time);
        long end = DateHelper.getTimeByString(end_time);
        long total_time = DateHelper.getTwoTimeHourDate(start,end);
        if(worktimes!=null){
            for (WorkTimeBean work_time:worktimes){
                long start_time_rest = DateHelper.getTimeByString(work_time.startTime);
                long end_time_rest = DateHelper.getTimeByString(work_time.endTime);
                // Spans whose start is not before their end are skipped and subtract nothing; a
                // null list leaves the full range as the result.
                if(start_time_rest<end_time_rest){
                    int rest_time = 0;
                    // Only the part of a rest span inside start..end is subtracted; a rest span
                    // covering the whole range subtracts all of it, one lying outside it nothing.
                    if(start<=start_time_rest&&end_time_rest<=end){
//                        在一个范围内
                        rest_time = DateHelper.getTwoTimeHourDate(start_time_rest,end_time_rest);
                    }else if(start<=start_time_rest&&start_time_rest<end&&end<end_time_rest){
//                       交叉右边
                        rest_time = DateHelper.getTwoTimeHourDate(start_time_rest,end);
                    }else if(start_time_rest<start&&start<end_time_rest&&end_time_rest<end){
//                        交叉左边
                        rest_time = DateHelper.getTwoTimeHourDate(start,end_time_rest);
                    }else if(start_time_rest<start&&start<end&&end<=end_time_rest){
//                        包含整个范围
                        rest_time = DateHelper.getTwoTimeHourDate(start,end);
                    }
                    // Example: for a range 09:00 to 18:00 and a rest 17:00 to 19:00, the
                    // right-crossing case applies and only 17:00 to 18:00 is subtracted. A rest
                    // that only touches a boundary, such as 18:00 to 19:00, matches no case and
                    // subtracts zero.
                    total_time -= rest_time;
                }
            }
        }
        return total_time;
    }
    /**
     * 开始时间
     */
    public String startTime;
    /**
     * 结束时间
     */
    public String endTime;

    /**
     * 是否为工作时间
     * @param date 日期
     */
    public boolean isInWorkTimeRange(String date){
        // An empty date is never work time, even when the bounds are missing and the long overload
        // would return true.
        if(TextUtils.isEmpty(date))return false;
        return isInWorkTimeRange(DateHelper.getStartCalendarTime(date).getTime());
    }

    /**
     * 是否为工作时间
     * @param date 日期
     */
    public boolean isInWorkTimeRange(long date){
        // Bounds are inclusive here, so a moment exactly at startTime or endTime counts as work
        // time.
        if(!TextUtils.isEmpty(startTime)&&!TextUtils.isEmpty(endTime)){
            Date startTime = DateHelper.getStartCalendarTime(this.startTime);
            Date endTime = DateHelper.getStartCalendarTime(this.endTime);
            if(date >= startTime.getTime()&&date<=endTime.getTime()){
                return true;
            }
            return false;
        }
        // With either bound empty the span sets no limit, so every moment is treated as work time.
        return true;
    }

    /**
     * 是否为休息时间
     * @param date 日期
     */
    public boolean isInRestTimeRange(String date){
        if(TextUtils.isEmpty(date))return false;
        return isInRestTimeRange(DateHelper.getStartCalendarTime(date).getTime());
    }

    /**
     * 是否为休息时间
     * @param date 日期
     */
    public boolean isInRestTimeRange(long date){
        // Bounds are exclusive here, so a moment exactly at a boundary is work time but not rest
        // time. With either bound empty, nothing is rest time.
        if(!TextUtils.isEmpty(startTime)&&!TextUtils.isEmpty(endTime)){
            Date startTime = DateHelper.getStartCalendarTime(this.startTime);
            Date endTime = DateHelper.getStartCalendarTime(this.endTime);
            if(date >startTime.getTime()&&date<endTime.getTime()){
                return true;
            }
        }
        return false;
    }

    /**
     * 获取开始时间
     * @param date 日期
     */
    public long getRestStartTime(Date date){
        if(TextUtils.isEmpty(startTime))return 0;
        // The day part of date is joined to startTime, which must be in HH:mm form: a startTime of
        // 12:30 becomes "<that day> 12:30" before being parsed back.
        Date startTime = DateHelper.formatDateString("yyyy-MM-dd HH:mm",String.format(Locale.getDefault(),"%s %s",DateHelper.formatDate("yyyy-MM-dd", date.getTime()),this.startTime));
        // A result that DateHelper cannot parse yields 0, the same value as an empty startTime, so
        // callers cannot tell the two cases apart.
        if(startTime == null) return 0;
        return startTime.getTime();
    }

    /**
     * 获取结束时间
     * @param date 日期
     */
    public long getRestEndTime(Date date){
        if(TextUtils.isEmpty(endTime))return 0;
        // Same joining as getRestStartTime, but with endTime; an empty or unparseable value yields
        // 0.
        Date startTime = DateHelper.formatDateString("yyyy-MM-dd HH:mm",String.format(Locale.getDefault(),"%s %s",DateHelper.formatDate("yyyy-MM-dd", date.getTime()),this.endTime));
        if(startTime == null) return 0;
        return startTime.getTime();
    }

    public WorkTimeBean() {
    }

    /**
     * The read order must match writeToParcel exactly, startTime first, or the two fields come
     * back swapped.
     */
    protected WorkTimeBean(Parcel in) {
        startTime = in.readString();
        endTime = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<WorkTimeBean> CREATOR = new Creator<WorkTimeBean>() {
        @Override
        public WorkTimeBean createFromParcel(Parcel in) {
            return new WorkTimeBean(in);
        }

        @Override
        public WorkTimeBean[] newArray(int size) {
            return new WorkTimeBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the object carries only two strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(startTime);
        parcel.writeString(endTime);
    }
}
