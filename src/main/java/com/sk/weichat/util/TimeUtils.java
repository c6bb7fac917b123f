package com.sk.weichat.util;

import android.content.Context;

import com.sk.weichat.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers of the IM. The current time is the server's: {@link #responseTime(long)} stores
 * the difference between the server clock and this device's clock, and the sk_time_current_time
 * methods add it.
 */
public class TimeUtils {
    /** A date, e.g. 2024-03-05. */
    public static final SimpleDateFormat s_format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /** Date and time to the second, e.g. 2024-03-05 14:07:09. */
    public static final SimpleDateFormat f_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /** Date and time to the minute, e.g. 2024-03-05 14:07. */
    public static final SimpleDateFormat sk_format_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /** Hour and minute, e.g. 14:07. */
    public static final SimpleDateFormat friendly_format1 = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /** Month and day in Chinese, e.g. 03月05日. */
    public static final SimpleDateFormat chinese_formater = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    /** Hour and minute, e.g. 14:07. */
    public static final SimpleDateFormat hm_formater = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /** Hour, minute and second, e.g. 14:07:09. */
    public static final SimpleDateFormat hms_formater = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    /** Month, day and time, e.g. 03-05 14:07. */
    public static final SimpleDateFormat sdfNearby = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    /** Year and month in Chinese, e.g. 2024年03月. */
    public static final SimpleDateFormat year_month_formater = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** Server clock minus device clock, in milliseconds. */
    private static long offset;

    /**
     * Calibrates the clock from a server time in milliseconds (a result's currentTime).
     * A time of 0 or less leaves the calibration unchanged.
     */
    public static void responseTime(long serverTimeMillis) {
        if (serverTimeMillis > 0) {
            offset = serverTimeMillis - System.currentTimeMillis();
        }
    }

    /** The server's current time in milliseconds. */
    public static long sk_time_current_time_long() {
        return System.currentTimeMillis() + offset;
    }

    /** The server's current time in whole seconds. */
    public static long sk_time_current_time() {
        return sk_time_current_time_long() / 1000;
    }

    /** The server's current time in seconds with the milliseconds as fraction. */
    public static double sk_time_current_time_double() {
        return sk_time_current_time_long() / 1000d;
    }

    /** Formats milliseconds as a date, e.g. 2024-03-05. */
    public static String s_long_2_str(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeMillis));
    }

    /** Formats milliseconds as date and time, e.g. 2024-03-05 14:07:09. */
    public static String f_long_2_str(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(timeMillis));
    }

    /** Formats milliseconds as date and time to the minute, e.g. 2024-03-05 14:07. */
    public static String long_to_yMdHm_str(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(timeMillis));
    }

    /** Parses a date like 2024-03-05 to milliseconds; 0 when it does not parse. */
    public static long s_str_2_long(String date) {
        return parse("yyyy-MM-dd", date);
    }

    /** Parses a time like 2024-03-05 14:07:09 to milliseconds; 0 when it does not parse. */
    public static long f_str_2_long(String time) {
        return parse("yyyy-MM-dd HH:mm:ss", time);
    }

    private static long parse(String pattern, String text) {
        if (text == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The weekday of a date, e.g. 星期二. */
    public static String getWeekByDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * A short description of a message time given in seconds: "刚刚" within a minute, minutes
     * ago within an hour, the time for today, "昨天" and the time for yesterday, month-day within
     * this year, and the full date otherwise.
     */
    public static String getFriendlyTimeDesc(Context context, double timeSeconds) {
        long timeMillis = (long) (timeSeconds * 1000);
        long now = sk_time_current_time_long();
        long diff = now - timeMillis;
        if (diff >= 0 && diff < 60 * 1000) {
            return context.getString(R.string.friendly_time_just_now);
        }
        if (diff >= 0 && diff < 60 * 60 * 1000) {
            return context.getString(R.string.friendly_time_minutes_ago, (int) (diff / (60 * 1000)));
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        Date date = new Date(timeMillis);
        if (sameDay(then, today)) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DATE, -1);
        if (sameDay(then, yesterday)) {
            return context.getString(R.string.friendly_time_yesterday) + " " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
