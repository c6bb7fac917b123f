/*
 * Static helpers that turn dates, second or millisecond timestamps and "HH:mm" strings into
 * display text in Chinese, and answer calendar questions about the current day and month. Each
 * method works on its own, creating a fresh Calendar or SimpleDateFormat per call in the default
 * time zone, so the only state they share is the public weekName table. The month-view helpers fit
 * together: getDateFromString builds the first day of a month, getWeekDayFromDate turns it into a
 * 0-based weekday, and getMonthDays, isToday and isCurrentMonth work with the 1-based months that
 * getMonth returns.
 */
package com.selmeria.common.view;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtil {

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, so index 0 is Sunday and index 6 Saturday; the
	 * array is public and mutable, so changing an entry changes every weekday label this class
	 * returns.
	 */
	public static String[] weekName = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

    /**
     * Parses a "yyyy-MM-dd" string and delegates to the Date overload; on a parse failure it
     * prints the trace and returns the empty string rather than null.
     */
    public static String dateToWeek(String times) {
		String dateString = times;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
		String week = "";
		try {
			Date date = sdf.parse(dateString);
			week = dateToWeek(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}


		return week;
	}
	public static String dateToWeek(Date datetime) {
		Calendar cal = Calendar.getInstance(); // 获得一个日历
		 cal.setTime(datetime);

		int w = cal.get(Calendar.DAY_OF_WEEK) ; // 指示一个星期中的某天。
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday gives 4 and
		// weekName[3].
		if(w >= 1 && w <= 7) {
			return weekName[w-1];
		}
		return null;
	}
	
    
    /**
     * 时间戳转化为"yyyy-MM-dd"显示的时间
     * @param timestamp
     * @return
     */
    public static String timeStamp2Date(String timestamp) {

        String date = "";
        // A null, empty or literal "null" string yields an empty result instead of an exception;
        // any other non-numeric text makes Long.valueOf throw NumberFormatException.
        if (null == timestamp || timestamp.isEmpty() || timestamp.equals("null"))
            return date;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Appending three zeros turns seconds into milliseconds as text, e.g. "86400" becomes
        // 86400000, one day after the epoch.
        Long timesamp_new = Long.valueOf(timestamp + "000");
        date = format.format(new Date(timesamp_new));

        return date;
    }

    /**
     * 时间戳转化为"yyyy-MM-dd HH:mm"显示的时间
     * @param timestamp
     * @return
     */
    public static String timeStamp2Format(String timestamp) {

        String date = "";
        if (null == timestamp || timestamp.isEmpty() || timestamp.equals("null"))
            return date;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Same seconds-to-milliseconds step as timeStamp2Date; only the output pattern differs.
        Long timesamp_new = Long.valueOf(timestamp + "000");
        date = format.format(new Date(timesamp_new));

        return date;
    }

    /**
     * 毫秒时间戳转化为"yyyy-MM-dd HH:mm"显示的时间
     * @param timestamp
     * @return
     */
    public static String timeStamp3Format(String timestamp) {

        String date = "";
        if (null == timestamp || timestamp.isEmpty() || timestamp.equals("null"))
            return date;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The input is already in milliseconds, so it is used unchanged.
        Long timesamp_new = Long.valueOf(timestamp);
        date = format.format(new Date(timesamp_new));

        return date;
    }

    /**
     * 时间戳转化为"patternStr"显示的时间
     * @param timestamp
     * @param pattern
     * @return
     */
    public static String timeStamp2Format(String timestamp ,String pattern) {
        String date = "";
        if (null == timestamp || timestamp.isEmpty() || timestamp.equals("null"))
            return date;
        // The caller's pattern goes straight to SimpleDateFormat, which throws
        // IllegalArgumentException for a malformed one; the timestamp is in seconds, as in the
        // other timeStamp2 methods.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Long timesamp_new = Long.valueOf(timestamp + "000");
        date = format.format(new Date(timesamp_new));
        return date;
    }
    /**
     * 毫秒时间戳转化为"yyyy-MM-dd"显示的时间
     * @param timestamp
     * @return
     */
    public static String timeString2Date(String timestamp) {

        String date = "";
        if (null == timestamp || timestamp.isEmpty() || timestamp.equals("null"))
            return date;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Milliseconds, unlike timeStamp2Date, which takes seconds.
        Long timesamp_new = Long.valueOf(timestamp);
        date = format.format(new Date(timesamp_new));

        return date;
    }

	/**
	 * Returns the length of a 1-based month, with February set by the Gregorian leap rule. A month
	 * above 12 is read as January of the next year and one below 1 as December of the previous
	 * year, so (y, 14) gives 31 and (y, 0) looks at December of y - 1.
	 */
	public static int getMonthDays(int year, int month) {
		if (month > 12) {
			month = 1;
			year += 1;
		} else if (month < 1) {
			month = 12;
			year -= 1;
		}
		int[] arr = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
		int days = 0;
		// Divisible by 4 but not by 100, or divisible by 400: 2000 gets 29 days in February, 1900
		// gets 28.
		if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
			arr[1] = 29; // 闰年2月29天
		}
		try {
			return arr[month - 1];
		} catch (Exception e) {
			e.getStackTrace();
		}
		return days;

	}

	public static int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	public static int getMonth() {
		// Calendar.MONTH is 0-based, so adding 1 gives the 1-based month that CustomDate and
		// getMonthDays use.
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	public static int getCurrentMonthDay() {
		return Calendar.getInstance().get(Calendar.DATE);
	}

	/**
	 * Calendar's 1-based weekday: 1 for Sunday through 7 for Saturday.
	 */
	public static int getWeekDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
	}

	public static int getHour(){
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	public static int getMinute() {
		return Calendar.getInstance().get(Calendar.MINUTE);
	}

	/**
	 * Adds 8 minus today's weekday to reach the coming Sunday: Monday (2) moves 6 days ahead,
	 * Saturday (7) one day, and Sunday (1) a full 7, so today itself is never returned.
	 */
	public static CustomDate getNextSunday() {
		Calendar c = Calendar.getInstance();
		int weekDay = getWeekDay();
		int day = 8 - weekDay;
		c.add(Calendar.DATE, day);
		return new CustomDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
	}

	/**
	 * 
	 * @param y
	 * @param m
	 * @param d
	 * @param offset
	 *            后推多少天
	 * @return 年月日
	 */
	public static int[] getWeekSunday(int y, int m, int d, int offset) {
		int[] date = new int[3];
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, y);
		// m goes straight into Calendar.MONTH, which is 0-based, while date[1] is returned
		// 1-based; e.g. m = 0, d = 31 and offset 1 give month 2, day 1. Out-of-range fields roll
		// over because Calendar is lenient by default.
		c.set(Calendar.MONTH, m);
		c.set(Calendar.DATE, d);
		c.add(Calendar.DATE, offset);

		date[0] = c.get(Calendar.YEAR);
		date[1] = c.get(Calendar.MONTH) + 1;
		date[2] = c.get(Calendar.DATE);

		return date;
	}

	/**
	 * 得到指定月的1号是星期几
	 * @param year
	 * @param month
	 * @return 0表示星期天 1表示星期一 。。。 6表示星期六
	 */
	public static int getWeekDayFromDate(int year, int month){
		Calendar cal = Calendar.getInstance();
		cal.setTime(getDateFromString(year, month));
		// Calendar counts Sunday as 1, so subtracting 1 gives the 0 = Sunday to 6 = Saturday scale
		// described above.
		int week = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (week < 0){
			week = 0;
		}
		return week;
	}


	public static Date getDateFromString(int year, int month) {
		// The month is not zero-padded, so March becomes "year-3-1"; SimpleDateFormat's numeric
		// parsing still accepts the single digit.
		String dateString = year + "-" + month + "-1";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			// On a parse failure the message is printed and null is returned.
			date = format.parse(dateString);
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}
		return date;
	}

	public static boolean isToday(CustomDate date) {
		// CustomDate's month is compared with getMonth, so it must be 1-based.
		return date.year == getYear() && date.month == getMonth() && date.day == getCurrentMonthDay();
	}

	public static boolean isCurrentMonth(CustomDate date) {
		return date.year == getYear() && date.month == getMonth();
	}

	/**
	 * 分钟->小时+分钟
	 * @param minutes
	 * @return
     */
	public static String formatTime(int minutes) {
		return formatTime((long) minutes);
	}

	public static String formatTime(long minutes) {
		// Zero or negative minutes show "--"; otherwise 125 becomes 2小时5分钟, 120 becomes 2小时 and 45
		// becomes 45分钟.
		if (minutes <= 0) {
			return "--";
		} else {
			long hour = minutes / 60;
			long minute = minutes % 60;
			if (hour == 0) {
				return minute + "分钟";
			} else if (minute == 0) {
				return hour + "小时";
			} else {
				return hour + "小时" + minute + "分钟";
			}
		}
	}

	/**
	 * 用于录音播播放时间显示
	 * @return
	 */
	public static String formatTimeForAudio(int second){
		// Splits seconds into minutes and leftover seconds, each padded to two digits: 65 gives
		// "01:05", 600 gives "10:00", and 6000 gives "100:00" because minutes are not capped.
		int minute = second / 60;
		second = second % 60;
		String minuteStr = "";
		String secondStr = "";
		if(minute == 0) {
			minuteStr = "00";
		}else if(minute < 10){
			minuteStr = "0" + minute;
		}else {
			minuteStr = "" + minute;
		}
		if(second != 0){
			if(second < 10){
				secondStr = "0" + second;
			}else{
				secondStr = "" + second;
			}
		}else{
			secondStr = "00";
		}
		return minuteStr + ":" + secondStr;
	}

	/**
	 * 分钟->小时+分钟（数值为空的话，返回0分钟）
	 * @return
	 */
	public static String formatTime2(long minutes) {
		// Differs from formatTime only for zero or negative input, which shows "0分钟" instead of
		// "--".
		if (minutes <= 0) {
			return "0分钟";
		} else {
			return formatTime(minutes);
		}
	}

	/**
	 *  计算偏差值
	 * @param start
	 * @param end
	 * @return
     */
	public static int getDeviation(String start, String end) {
		// Both strings must be non-empty, else 0; the result is end minus start in minutes, e.g.
		// "08:30" to "10:00" gives 90 and the reversed pair gives -90.
		if(!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
			int deviation = hourMin2Min(end) - hourMin2Min(start);
			return deviation;
		}
		return 0;
	}

	/**
	 *  01:00 -> 60
	 * @return
     */
	public static int hourMin2Min(String hourMin) {
		// Without a colon, or with one at the very start, position 2 is taken as the separator, so
		// the first two characters are the hour and everything after the third character the
		// minutes; non-numeric parts throw NumberFormatException. "12:45" gives 12 × 60 + 45 =
		// 765.
		int index = hourMin.indexOf(":");
		if (index <= 0)
			index = 2;

		int hour = Integer.parseInt(hourMin.substring(0, index));
		int min = Integer.parseInt(hourMin.substring(index + 1));

		int minutes = hour * 60 + min;
		return minutes;
	}

	/**
	 * 得到某一天的起始时间
	 */
	public static long getThisDayStart(Date datetime){
		Calendar cal = Calendar.getInstance(); // 获得一个日历
		 cal.setTime(datetime);
		// Zeroes every time-of-day field, giving local midnight at the start of the given day in
		// milliseconds.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	/**
	 * 得到这天结束时间
	 */
	public static long getThisDayEnd(Date datetime){
		Calendar cal = Calendar.getInstance(); // 获得一个日历
		 cal.setTime(datetime);
		// Moves to midnight of the following day, then steps back one second, landing in the last
		// second, 23:59:59, of the given day.
		cal.add(Calendar.DAY_OF_YEAR, 1); // 添加一天
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.add(Calendar.SECOND, -1);
		return cal.getTimeInMillis();
	}

	/**
	 * 得到当前年月
	 */
	public static String getYearMouth(){
		// Formats the current moment as "yyyy-MM" in the default locale.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
		Date date = new Date();
		return format.format(date);
	}
	/**
	 * 得到指定日期的年月
	 */
	public static String getYearMouthByDate(Date data){
		// Same pattern as getYearMouth, applied to the given date instead of now.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
		Date date = data;
		return format.format(date);
	}
}
