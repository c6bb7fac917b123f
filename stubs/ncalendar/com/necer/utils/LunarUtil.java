// Stand-in for NCalendar (not served by a registry): Gregorian to Chinese lunar date, via the ICU
// Chinese calendar of the platform.
package com.necer.utils;

import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;

import com.necer.entity.Lunar;

/** Lunar dates. */
public class LunarUtil {
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** The lunar date of the Gregorian {@code year}-{@code month}-{@code day} (month 1-12), in China's time zone. */
    public static Lunar getLunar(int year, int month, int day) {
        TimeZone zone = TimeZone.getTimeZone("Asia/Shanghai");
        GregorianCalendar g = new GregorianCalendar(zone);
        g.clear();
        g.set(year, month - 1, day, 12, 0, 0);
        ChineseCalendar c = new ChineseCalendar(zone);
        c.setTimeInMillis(g.getTimeInMillis());

        Lunar lunar = new Lunar();
        int cycleYear = c.get(ChineseCalendar.YEAR); // 1..60, 1 = 甲子
        lunar.lunarYear = c.get(ChineseCalendar.EXTENDED_YEAR) - 2637;
        lunar.lunarMonth = c.get(ChineseCalendar.MONTH) + 1;
        lunar.lunarDay = c.get(ChineseCalendar.DAY_OF_MONTH);
        lunar.isLeap = c.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        int index = cycleYear - 1;
        lunar.chineseEra = "" + STEMS.charAt(index % 10) + BRANCHES.charAt(index % 12);
        lunar.animals = String.valueOf(ANIMALS.charAt(index % 12));
        lunar.lunarMonthStr = (lunar.isLeap ? "闰" : "") + MONTHS[lunar.lunarMonth - 1] + "月";
        lunar.lunarDayStr = dayName(lunar.lunarDay);
        return lunar;
    }

    private static String dayName(int day) {
        if (day <= 10) {
            return "初" + DIGITS[day - 1];
        }
        if (day < 20) {
            return "十" + DIGITS[day - 11];
        }
        if (day == 20) {
            return "二十";
        }
        if (day < 30) {
            return "廿" + DIGITS[day - 21];
        }
        return "三十";
    }
}
