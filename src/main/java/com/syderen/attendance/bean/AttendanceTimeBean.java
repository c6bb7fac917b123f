package com.syderen.attendance.bean;

import android.text.TextUtils;

import com.selmeria.common.view.DateUtil;

/**
 * The office hours of an attendance group, as "HH:mm" strings.
 */
public class AttendanceTimeBean {

    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Start as minutes of the day; an empty or null start counts as 0.
     */
    public int getStartTimeMin() {
        if (TextUtils.isEmpty(startTime)) {
            return 0;
        }
        return DateUtil.hourMin2Min(startTime);
    }

    /**
     * End as minutes of the day; an empty or null end counts as 0.
     */
    public int getEndTimeMin() {
        if (TextUtils.isEmpty(endTime)) {
            return 0;
        }
        return DateUtil.hourMin2Min(endTime);
    }
}
