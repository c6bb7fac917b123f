// Stand-in for NCalendar (not served by a registry): a date of the Chinese lunisolar calendar.
package com.necer.entity;

/** Lunar year, month (1-12) and day (1-30), with the year's sexagenary name and zodiac animal. */
public class Lunar {
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    /** Whether the month is a leap (intercalary) month. */
    public boolean isLeap;
    /** Sexagenary name of the lunar year, e.g. 甲辰. */
    public String chineseEra;
    /** Zodiac animal of the lunar year, e.g. 龙. */
    public String animals;
    /** Month as written, e.g. 正月, 闰四月. */
    public String lunarMonthStr;
    /** Day as written, e.g. 初一, 十五, 廿三. */
    public String lunarDayStr;
}
