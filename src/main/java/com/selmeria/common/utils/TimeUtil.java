/*
 * Converts between epoch milliseconds and yyyy-MM-dd text in the default time zone, and tests
 * whether a timestamp falls on today's date.
 */
package com.selmeria.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

	private static final String FORM_DAY = "yyyy-MM-dd";

	/**
     * 判断时间是否与当前时间在同一时间段内
     *
     * @param timer    时间戳
     * @param form     规则
     * @return true 是 false不是
     */
    private static boolean isThisTime(long timer, String form) {
        Date date = new Date(timer);
        SimpleDateFormat sdf = new SimpleDateFormat(form);
        String param = sdf.format(date);
        String now = sdf.format(new Date());
        // Both sides go through the same pattern, so with yyyy-MM-dd any two instants on the same
        // calendar day match.
        if (param.equals(now)) {
            return true;
        }
        return false;
    }

    public static boolean isToday(long timer) {
        return isThisTime(timer, FORM_DAY);
    }

    public static String getTimeString(long timer){
		SimpleDateFormat sdf = new SimpleDateFormat(FORM_DAY);
		return sdf.format(timer);
	}

    public static long getTime(String timer) {
		SimpleDateFormat sdf = new SimpleDateFormat(FORM_DAY);
		// Unparseable text leaves 0, the epoch, as the result.
		long time = 0;
		try {
			time = sdf.parse(timer).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

}
