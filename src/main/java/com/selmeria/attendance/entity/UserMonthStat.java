/*
 * One day's counts for a monthly statistic, with helpers that reformat the yyyy-MM-dd date through
 * DateHelper.
 */
package com.selmeria.attendance.entity;

import android.text.TextUtils;

import com.selmeria.utils.DateHelper;

public class UserMonthStat {
    public String date;
    public String totalNum;
    public String scheduleNum;

    /**
     * 讲日期转换成天
     * @return e.g. "2021-09-30" -> "09-30"
     */
    public String convert2Day() {
        // A null or empty date gives an empty string without calling DateHelper.
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        return DateHelper.formatDate(date, "yyyy-MM-dd", "MM-dd");
    }

    /**
     * 讲日期转换成星期
     * @return e.g. "2021-09-30" -> "周四"
     */
    public String convert2Week() {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // The "E" pattern asks for the day-of-week name instead of a numeric field.
        return DateHelper.formatDate(date, "yyyy-MM-dd", "E");
    }
}
