/*
 * Tells whether two epoch-millisecond times fall in the same calendar year, reading each through a
 * Calendar in the device's default time zone.
 */
package com.selmeria.utils;

import java.util.Calendar;

/**
 * Date comparisons on epoch milliseconds.
 */
public class DateUtils {

    public static boolean isSameYear(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
    }
}
