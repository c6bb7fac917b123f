/*
 * Per-user daily statistic: user id and name, total minutes and the Period slots, with
 * formatPeriods turning the slots into one line of text.
 */
package com.selmeria.attendance.entity;

import com.selmeria.common.utils.Util;

import java.util.List;

public class UserDayStat {
    public String userId;
    public String userName;
    public int totalMinute;
    public List<Period> scheduleTimes;

    /**
     * 格式化排班时间段
     * @return e.g. 09:00:00-12:00:00；12:00:00-15:00:00
     */
    public String formatPeriods() {
        // An empty list gives an empty string rather than null.
        if (Util.isEmpty(scheduleTimes)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int count = scheduleTimes.size();
        for (int i = 0; i < count; i++) {
            Period period = scheduleTimes.get(i);
            sb.append(period.startTime)
                    .append("-")
                    .append(period.endTime);
            // The full-width separator goes only between entries, so a single period yields
            // "start-end" with no trailing separator.
            if (i != count - 1) {
                sb.append("；");
            }
        }
        return sb.toString();
    }
}
