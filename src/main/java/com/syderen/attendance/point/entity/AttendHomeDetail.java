package com.syderen.attendance.point.entity;

import java.util.List;

/**
 * A user's attendance home detail (attend/home/userDetail): the user's schedules.
 */
public class AttendHomeDetail {

    private List<ScheduleBean> scheduleList;

    /**
     * Null when the reply carried no schedules.
     */
    public List<ScheduleBean> getScheduleList() {
        return scheduleList;
    }

    /**
     * One schedule: the post it is on and its end time.
     */
    public static class ScheduleBean {

        private String postId;
        private String endTime;

        public String getPostId() {
            return postId;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
