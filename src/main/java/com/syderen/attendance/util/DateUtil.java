/*
 * Converts between date strings and epoch milliseconds, and turns minute counts into Chinese hour
 * and day labels.
 */
package com.syderen.attendance.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static long getStringToDate(String dateString, String formatString) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        // Starting from now means an unparsable string returns the current time instead of
        // failing.
        Date date = new Date();
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static String getDateToString(long milSecond, String formatString) {
        Date date = new Date(milSecond);
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);

        return sdf.format(date);
    }

    /**
     * 分钟转小时
     */
    public static String minToHour(int minutes) {
        // For example, 135 gives "2小时15分钟" and 120 gives "2小时".
        int hour = minutes / 60;
        //减去整小时后剩余的分钟
        int last = minutes % 60;
        if (last == 0) {
            return hour + "小时";
        }
        return hour + "小时" + last + "分钟";

    }

    /**
     * 按每天480分钟换算天数
     */
    public static String minToDay(int minutes) {
        // Partial days are truncated: 1000 minutes gives "2天".
        int day = minutes / 480;
        return day + "天";
    }

}
