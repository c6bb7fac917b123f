/*
 * Maps a date to a holiday label: getSolarHoliday checks the Gregorian month and day,
 * getLunarHoliday checks the lunar month and day, and isCompanyHoliday flags four Gregorian dates.
 * Both lookups return an empty string when nothing matches. Each date gets at most one label,
 * since the first matching branch wins.
 */
package com.selmeria.entry.common.widget.layout

import com.necer.entity.Lunar
import kotlin.jvm.JvmStatic

object LxHolidayUtils {

    /**
     * 查找阳历节假日
     */
    @JvmStatic
    fun getSolarHoliday(solarYear: Int, solarMonth: Int, solarDay: Int): String {
        var solarHoliday = ""
        if (solarMonth == 1 && solarDay == 1) {
            solarHoliday = "元旦"
        } else if (solarMonth == 1 && solarDay == 8) {
            solarHoliday = "纪念日"
        } else if (solarMonth == 3 && solarDay == 8) {
            solarHoliday = "许愿日"
        } else if (solarMonth == 3 && solarDay == 12) {
            solarHoliday = "植树节"
        } else if (solarMonth == 3 && solarDay == 15) {
            solarHoliday = "消费者"
        } else if (solarMonth == 4) {
            if (solarDay == 1) {
                solarHoliday = "梦幻日"
            } else {
                if (solarDay in 4..6) {
                    if (solarYear <= 1999) {
                        // The Qingming day is the integer part of a base value plus 0.2422 per
                        // year, minus temp / 4, which is integer division; years up to 1999 count
                        // from 1900 with base 5.59, e.g. 1990 gives 5.59 + 21.798 - 22 = 5.388, so
                        // April 5.
                        val temp = solarYear - 1900
                        if ((5.59 + temp * 0.2422 - temp / 4).toInt() == solarDay) {
                            solarHoliday = "清明节"
                        }
                    } else {
                        val temp = solarYear - 2000
                        // For 2024, temp is 24, and 4.81 + 5.8128 - 6 = 4.6228 truncates to 4, so
                        // April 4 is labelled.
                        if ((4.81 + temp * 0.2422 - temp / 4).toInt() == solarDay) {
                            solarHoliday = "清明节"
                        }
                    }
                }
            }
        } else if (solarMonth == 5 && solarDay == 1) {
            solarHoliday = "劳动节"
        } else if (solarMonth == 5 && solarDay == 4) {
            solarHoliday = "青年节"
        } else if (solarMonth == 6 && solarDay == 1) {
            solarHoliday = "儿童节"
        } else if (solarMonth == 7 && solarDay == 1) {
            solarHoliday = "建党节"
        } else if (solarMonth == 8 && solarDay == 1) {
            solarHoliday = "建军节"
        } else if (solarMonth == 9 && solarDay == 10) {
            solarHoliday = "教师节"
        } else if (solarMonth == 10 && solarDay == 1) {
            solarHoliday = "国庆节"
        } else if (solarMonth == 10 && solarDay == 7) {
            solarHoliday = "建筑日"
        }
        return solarHoliday
    }

    /**
     * 查找阴历节假日
     */
    @JvmStatic
    fun getLunarHoliday(lunar: Lunar, nextLunar: Lunar): String {
        val lunarHoliday = when {
            lunar.lunarMonth == 1 && lunar.lunarDay == 1 -> "春节"
            lunar.lunarMonth == 1 && lunar.lunarDay == 15 -> "元宵节"
            lunar.lunarMonth == 2 && lunar.lunarDay == 2 -> "龙抬头"
            lunar.lunarMonth == 5 && lunar.lunarDay == 5 -> "端午节"
            lunar.lunarMonth == 7 && lunar.lunarDay == 7 -> "七夕"
            lunar.lunarMonth == 7 && lunar.lunarDay == 15 -> "中元节"
            lunar.lunarMonth == 8 && lunar.lunarDay == 15 -> "中秋节"
            lunar.lunarMonth == 9 && lunar.lunarDay == 9 -> "重阳节"
            lunar.lunarMonth == 12 && lunar.lunarDay == 8 -> "腊八节"
            lunar.lunarMonth == 12 && lunar.lunarDay == 23 -> "小年"
            // The eve is any twelfth-month day whose next day is in a different lunar month, which
            // is the month's last day; it comes after the 12/8 and 12/23 checks, so those days
            // keep their own labels.
            lunar.lunarMonth == 12 && lunar.lunarMonth != nextLunar.lunarMonth -> "除夕"
            else -> ""
        }
        return lunarHoliday
    }

    /**
     * 是否是公司节假日
     */
    @JvmStatic
    fun isCompanyHoliday(monthOfYear: Int, dayOfMonth: Int): Boolean {
        // These are the same four dates that getSolarHoliday labels in its 1/8, 3/8, 4/1 and 10/7
        // branches.
        return (monthOfYear == 1 && dayOfMonth == 8
                || monthOfYear == 3 && dayOfMonth == 8
                || monthOfYear == 4 && dayOfMonth == 1
                || monthOfYear == 10 && dayOfMonth == 7)
    }
}
