/*
 * Lazily creates one IScheduleConvert per schedule item type and caches it in a SparseArray keyed
 * by the ITEM_TYPE constants. The cache is held by this singleton and shared by every caller.
 * getConvert creates the cache on first use and returns a cached instance when one exists.
 * Otherwise it builds the matching converter and stores it. clear drops the cache, so the next
 * call rebuilds it with new converter instances.
 */
package com.selmeria.entry.fragment.schedulenew

import android.util.SparseArray

import com.selmeria.entry.fragment.schedule.convert.IScheduleConvert
import com.selmeria.entry.fragment.schedule.convert.YellowCalendarConvert
import com.selmeria.entry.fragment.schedule.convert.calendar.CalendarResultConvert
import com.selmeria.entry.fragment.schedule.convert.calendar.NewCalendarConvert
import com.selmeria.entry.fragment.schedule.convert.function.FunctionConvert
import com.selmeria.entry.fragment.schedule.convert.meet.MeetConvert
import com.selmeria.entry.fragment.schedule.convert.schedule.MScheduleConvert
import com.selmeria.entry.fragment.schedule.convert.star.StarConvert
import com.selmeria.entry.fragment.schedule.convert.upcoming.UpComingConvert
import com.selmeria.entry.fragment.schedule.convert.weather.WeatherConvert

object NewScheduleConvertFactory {
    const val ITEM_TYPE_WEATHER = 0// 天气
    const val ITEM_TYPE_CALENDAR = 1// 日历
    const val ITEM_TYPE_YELLOW_CALENDAR = 2// 老黄历
    const val ITEM_TYPE_SCHEDULE = 3// 日程
    const val ITEM_TYPE_MEET = 4// 会议
    const val ITEM_TYPE_STAR = 5 // 本周明星日程表
    const val ITEM_TYPE_FUNCTION = 6 //  功能列表
    const val ITEM_TYPE_UPCOMING = 7 //  办理
    const val ITEM_TYPE_CALENDAR_RESULT = 8//  日历查询结果

    /**
     * Null until the first getConvert call, and null again after clear.
     */
    private var mCache: SparseArray<IScheduleConvert>? = null

    fun getConvert(itemType: Int): IScheduleConvert? {
        if (mCache == null) {
            mCache = SparseArray()
        }
        // For example, calling getConvert(4) twice creates and caches a MeetConvert on the first
        // call; the second call returns that same instance.
        var convert: IScheduleConvert? = mCache!!.get(itemType)
        if (convert != null) {
            return convert
        }

        // A type outside 0 to 8 matches no branch, so null is returned and nothing is cached. Each
        // such call repeats the lookup.
        when (itemType) {
            ITEM_TYPE_WEATHER -> convert = WeatherConvert()
            ITEM_TYPE_CALENDAR -> convert = NewCalendarConvert()
            ITEM_TYPE_YELLOW_CALENDAR -> convert = YellowCalendarConvert()
            ITEM_TYPE_SCHEDULE -> convert = MScheduleConvert()
            ITEM_TYPE_MEET -> convert = MeetConvert()
            ITEM_TYPE_STAR -> convert = StarConvert()
            ITEM_TYPE_FUNCTION -> convert = FunctionConvert()
            ITEM_TYPE_UPCOMING -> convert = UpComingConvert()
            ITEM_TYPE_CALENDAR_RESULT -> convert = CalendarResultConvert()
        }
        if (convert != null) {
            mCache!!.put(itemType, convert)
        }
        return convert
    }

    fun clear(){
        // Calling clear when there is no cache does nothing.
        mCache?.let {
            it.clear()
            mCache = null
        }
    }
}
