package com.selmeria.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具: formatting and parsing of the dates and clock times the server sends, and the duration
 * texts (minutes shown as hours, days) of the attendance screens.
 */
public class DateHelper {

    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /** Minutes of one working day, the unit of leave shown in days. */
    private static final int MINUTES_OF_DAY = 8 * 60;

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * 格式化时间
     * @param pattern e.g. "yyyy-MM-dd HH:mm"
     * @param time epoch milliseconds
     */
    public static String formatDate(String pattern, long time) {
        return format(pattern).format(new Date(time));
    }

    /**
     * Re-formats date from the pattern from to the pattern to, e.g. ("2021-09-30", "yyyy-MM-dd",
     * "MM-dd") gives "09-30". Returns null when date is empty or does not match from.
     */
    public static String formatDate(String date, String from, String to) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return format(to).format(format(from).parse(date));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "yyyy-MM-dd" to "MM月dd日"; other text is returned as it is.
     */
    public static String formatDate(String date) {
        String text = formatDate(date, "yyyy-MM-dd", "MM月dd日");
        return text == null ? date : text;
    }

    /**
     * Parses date with pattern; null when it does not match.
     */
    public static Date formatDateString(String pattern, String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return format(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "HH:mm" for a time of today, "MM-dd HH:mm" for one of this year, else
     * "yyyy-MM-dd HH:mm".
     */
    public static String formatDetailDate(Date date) {
        Date now = new Date();
        if (isSameDay(date, now)) {
            return format("HH:mm").format(date);
        }
        if (isSameYear(date, now)) {
            return format("MM-dd HH:mm").format(date);
        }
        return format("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * Parses date with pattern; null when it does not match.
     */
    public static Date getDateFromString(String date, String pattern) {
        return formatDateString(pattern, date);
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" time; null when it does not match.
     */
    public static Date getDateFromString(String date) {
        return formatDateString("yyyy-MM-dd HH:mm:ss", date);
    }

    /**
     * Epoch milliseconds of date read with pattern; 0 when it does not match.
     */
    public static long getTimeByString(String date, String pattern) {
        Date d = formatDateString(pattern, date);
        return d == null ? 0 : d.getTime();
    }

    /**
     * Epoch milliseconds of a "HH:mm" clock time (on 1970-01-01); 0 when it does not match.
     */
    public static long getTimeByString(String time) {
        return getTimeByString(time, "HH:mm");
    }

    /**
     * Epoch milliseconds of date read with pattern; 0 when it does not match.
     */
    public static long getTimeByFormatString(String date, String pattern) {
        return getTimeByString(date, pattern);
    }

    /**
     * Whole minutes from start to end (both epoch milliseconds).
     */
    public static int getTwoTimeHourDate(long start, long end) {
        return (int) ((end - start) / (60 * 1000));
    }

    /**
     * The clock time "HH:mm" on today's date.
     */
    public static Date getStartCalendarTime(String time) {
        String[] parts = time.split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
        calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1].trim()));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * The clock time "HH:mm" on the day "yyyy-MM-dd"; the current time when they do not parse.
     */
    public static Date getCalendarTimeByString(String date, String time) {
        Date d = formatDateString("yyyy-MM-dd HH:mm", date + " " + time);
        return d == null ? new Date() : d;
    }

    /**
     * A calendar at date, read as "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd";
     * now when none matches.
     */
    public static Calendar getCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            Date d = formatDateString(pattern, date);
            if (d != null) {
                calendar.setTime(d);
                break;
            }
        }
        return calendar;
    }

    /**
     * A calendar at date.
     */
    public static Calendar getCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Tomorrow at the current time of day.
     */
    public static Calendar getNextDayCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getNowTimeWithYmd() {
        return formatDate("yyyy-MM-dd", System.currentTimeMillis());
    }

    /**
     * "yyyy-MM", month 1 to 12.
     */
    public static String getFormatDate(int year, int month) {
        return String.format(Locale.CHINA, "%d-%02d", year, month);
    }

    /**
     * "yyyy-MM-dd", month 1 to 12.
     */
    public static String getFormatDate(int year, int month, int day) {
        return String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day);
    }

    /**
     * "yyyy年MM月", month 1 to 12.
     */
    public static String getFormatDateWithCN(int year, int month) {
        return String.format(Locale.CHINA, "%d年%02d月", year, month);
    }

    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        Calendar c1 = getCalendar(date1);
        Calendar c2 = getCalendar(date2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameYear(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        return getCalendar(date1).get(Calendar.YEAR) == getCalendar(date2).get(Calendar.YEAR);
    }

    /**
     * True when the month "yyyy-MM" lies before the current month.
     */
    public static boolean isBefore(String yearMonth) {
        Date month = formatDateString("yyyy-MM", yearMonth);
        if (month == null) {
            return false;
        }
        Calendar thisMonth = Calendar.getInstance();
        thisMonth.set(Calendar.DAY_OF_MONTH, 1);
        thisMonth.set(Calendar.HOUR_OF_DAY, 0);
        thisMonth.set(Calendar.MINUTE, 0);
        thisMonth.set(Calendar.SECOND, 0);
        thisMonth.set(Calendar.MILLISECOND, 0);
        return month.before(thisMonth.getTime());
    }

    /**
     * The weekday of date, e.g. "周四".
     */
    public static String getWeekByDate(Date date) {
        if (date == null) {
            return "";
        }
        return WEEK_NAMES[getCalendar(date).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Days from the day of start to the day of end, both counted (the same day gives 1).
     */
    public static int getTwoCalendarDiff(Calendar start, Calendar end) {
        if (start == null || end == null) {
            return 0;
        }
        Calendar s = (Calendar) start.clone();
        Calendar e = (Calendar) end.clone();
        for (Calendar c : new Calendar[]{s, e}) {
            c.set(Calendar.HOUR_OF_DAY, 12);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return (int) Math.round((e.getTimeInMillis() - s.getTimeInMillis()) / (24 * 3600 * 1000.0)) + 1;
    }

    /**
     * Minutes as hours and minutes, e.g. 90 gives "1小时30分钟", 60 gives "1小时", 0 gives "0分钟".
     */
    /** As {@link #getMinterToHour(long)}, for the int minutes of the beans. */
    public static String getMinterToHour(int minute) {
        return getMinterToHour((long) minute);
    }

    public static String getMinterToHour(long minute) {
        long hour = minute / 60;
        long rest = minute % 60;
        if (hour == 0) {
            return rest + "分钟";
        }
        return rest == 0 ? hour + "小时" : hour + "小时" + rest + "分钟";
    }

    /**
     * Minutes as hours with up to two decimals, e.g. 90 gives "1.5小时".
     */
    public static String getMinterToHourH(int minute) {
        return getMinterToHourH((long) minute);
    }

    public static String getMinterToHourH(long minute) {
        return new DecimalFormat("0.##").format(minute / 60.0) + "小时";
    }

    /**
     * Minutes as hours and minutes, e.g. 90 gives "1小时30分", 0 gives "0分".
     */
    public static String getMinterToHourM(long minute) {
        long hour = minute / 60;
        long rest = minute % 60;
        if (hour == 0) {
            return rest + "分";
        }
        return rest == 0 ? hour + "小时" : hour + "小时" + rest + "分";
    }

    /**
     * Minutes of leave as working days of 8 hours, e.g. 720 gives "1.5天".
     */
    public static String getFormatDay(long minute) {
        return new DecimalFormat("0.##").format(minute / (double) MINUTES_OF_DAY) + "天";
    }

    /** As {@link #getFormatDay(long)}, for the int minutes of the beans. */
    public static String getFormatDay(int minute) {
        return getFormatDay((long) minute);
    }

    /**
     * A span of milliseconds as "HH:mm:ss", with a leading "N天" when it is a day or longer; a
     * negative span gives "00:00:00".
     */
    public static String getFormatHourMinuteSecs(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        long secs = millis / 1000;
        long days = secs / (24 * 3600);
        long hours = secs % (24 * 3600) / 3600;
        long minutes = secs % 3600 / 60;
        long seconds = secs % 60;
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        return days > 0 ? days + "天" + time : time;
    }

    /**
     * The duration from start to end (both "HH:mm"), e.g. ("17:30", "08:00") gives
     * "9小时30分钟"; an end before the start counts into the next day.
     */
    public static String TwoTime(String end, String start) {
        long endTime = getTimeByString(end);
        long startTime = getTimeByString(start);
        int minutes = getTwoTimeHourDate(startTime, endTime);
        if (minutes < 0) {
            minutes += 24 * 60;
        }
        return getMinterToHour(minutes);
    }

    /**
     * An epoch time (seconds or milliseconds, as text) formatted with pattern, or with
     * "yyyy-MM-dd HH:mm:ss" when pattern is empty. Empty or "null" gives ""; other text is returned
     * as it is.
     */
    public static String timeStamp2Date(String timestamp, String pattern) {
        if (TextUtils.isEmpty(timestamp) || "null".equals(timestamp)) {
            return "";
        }
        if (!timestamp.matches("\\d+")) {
            return timestamp;
        }
        long time = Long.parseLong(timestamp);
        if (timestamp.length() <= 10) {
            time *= 1000;
        }
        return formatDate(TextUtils.isEmpty(pattern) ? "yyyy-MM-dd HH:mm:ss" : pattern, time);
    }
}
