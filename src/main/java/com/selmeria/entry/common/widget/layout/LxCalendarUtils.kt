/*
 * Builds a CalendarDate for one Joda LocalDate by filling in its lunar date, solar term name, and
 * solar and lunar holiday labels. The lunar date of the following day is also computed, because
 * the lunar holiday lookup needs it to detect the last day of the twelfth lunar month.
 */
package com.selmeria.entry.common.widget.layout

import com.necer.entity.CalendarDate
import com.necer.utils.LunarUtil
import com.necer.utils.SolarTermUtil
import kotlin.jvm.JvmStatic
import org.joda.time.LocalDate

object LxCalendarUtils {

    @JvmStatic
    fun getCalendarDate(localDate: LocalDate): CalendarDate {
        val calendarDate = CalendarDate()
        val year = localDate.year
        val month = localDate.monthOfYear
        val day = localDate.dayOfMonth
        val lunar = LunarUtil.getLunar(year, month, day)

        //明天
        val tomorrow = localDate.plusDays(1)
        val tomorrowLunar = LunarUtil.getLunar(tomorrow.year, tomorrow.monthOfYear, tomorrow.dayOfMonth)

        calendarDate.lunar = lunar
        calendarDate.localDate = localDate
        // Month and day are each zero-padded to two digits before joining, so March 5 becomes
        // "0305".
        calendarDate.solarTerm = SolarTermUtil.getSolatName(year, (if (month < 10) "0" else "") + month + (if (day < 10) "0" else "") + day)
        calendarDate.solarHoliday = LxHolidayUtils.getSolarHoliday(year, month, day)
        // The !! throws if getLunar returned null for either day.
        calendarDate.lunarHoliday = LxHolidayUtils.getLunarHoliday(lunar!!, tomorrowLunar!!)
        return calendarDate
    }

}
