/*
 * Describes one schedule choice in a list, with its id, attendance date, start and end times and
 * stage code, and builds the label shown for it.
 */
package com.selmeria.entry.fragment.jointlgs.model;

import com.selmeria.widget.GLItemBean;

public class ScoreScheduleItem extends GLItemBean {
    private String attendDate;
    private String endTime;
    private String scheduleId;
    private int scheduleType; //1开始 2进行 3结束 4未执行
    private String startTime;

    /**
     * Joins date, start and end into one label; for example, date D, start 08:00 and end 17:00
     * give "D 08:00~17:00". A null field prints as the text null.
     */
    @Override
    public String getShowName() {
        return attendDate + " " + startTime + "~" + endTime;
    }

    public String getAttendDate() {
        return attendDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setAttendDate(String attendDate) {
        this.attendDate = attendDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
