// Stand-in for NCalendar (not served by a registry): the 24 solar terms, from the sun's apparent
// longitude (low-precision solar position), by the calendar day in China's time zone.
package com.necer.utils;

/** Solar terms. */
public class SolarTermUtil {
    /** Term names from the sun's longitude 0° (春分) in steps of 15°. */
    private static final String[] TERMS = {"春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑",
            "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒",
            "立春", "雨水", "惊蛰"};

    /**
     * The solar term falling on a day, or null.
     *
     * @param monthDay the two-digit month followed by the day, e.g. "0321" or "035" for March 5
     */
    public static String getSolatName(int year, String monthDay) {
        if (monthDay == null || monthDay.length() < 3) {
            return null;
        }
        int month;
        int day;
        try {
            month = Integer.parseInt(monthDay.substring(0, 2));
            day = Integer.parseInt(monthDay.substring(2));
        } catch (NumberFormatException e) {
            return null;
        }
        // The day runs from 00:00 to 24:00 at UTC+8, i.e. 16:00 UTC of the day before to 16:00 UTC.
        double start = julianDay(year, month, day) - 8 / 24.0;
        double before = sunLongitude(start);
        double after = sunLongitude(start + 1);
        int a = (int) Math.floor(before / 15);
        int b = (int) Math.floor(after / 15);
        if (a == b) {
            return null;
        }
        return TERMS[b % 24];
    }

    /** Julian day at 00:00 UTC of a Gregorian date. */
    private static double julianDay(int year, int month, int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        int a = year / 100;
        int b = 2 - a + a / 4;
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /** Apparent ecliptic longitude of the sun in degrees [0, 360) at Julian day {@code jd}. */
    private static double sunLongitude(double jd) {
        double t = (jd - 2451545.0) / 36525.0;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m)
                + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        double lon = l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
        lon %= 360;
        return lon < 0 ? lon + 360 : lon;
    }
}
