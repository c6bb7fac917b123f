/*
 * Maps a list item view type to the converter that fills that row. Each converter is created on
 * first request and kept in a static cache, so later requests for the same type reuse one instance
 * and whatever fields it holds between binds. clear() drops the whole cache, and the next
 * getConvert call builds fresh converters.
 */
package com.selmeria.entry.fragment.schedule.convert;

import android.util.SparseArray;

import com.selmeria.entry.fragment.schedule.convert.calendar.CalendarConvert;
import com.selmeria.entry.fragment.schedule.convert.function.FunctionConvert;
import com.selmeria.entry.fragment.schedule.convert.meet.MeetConvert;
import com.selmeria.entry.fragment.schedule.convert.schedule.MScheduleConvert;
import com.selmeria.entry.fragment.schedule.convert.star.StarConvert;
import com.selmeria.entry.fragment.schedule.convert.weather.WeatherConvert;

/**
 * Description 转换工厂
 */
public class ScheduleConvertFactory {
    //天气
    public static final int ITEM_TYPE_WEATHER = 0;
    //日历
    public static final int ITEM_TYPE_CALENDAR = 1;
    //黄历
    public static final int ITEM_TYPE_YELLOW_CALENDAR = 2;
    //日程
    public static final int ITEM_TYPE_SCHEDULE = 3;
    //会议
    public static final int ITEM_TYPE_MEET = 4;
    //我的关注
    public static final int ITEM_TYPE_STAR = 5;
    //常用功能
    public static final int ITEM_TYPE_FUNCTION = 6;
    /**
     * Created on the first getConvert call and set back to null by clear(); keyed by view type, so
     * each type holds at most one converter.
     */
    private static SparseArray<IScheduleConvert> mCache;

    /**
     * Returns the cached converter for viewType, or builds and caches a new one. A type outside
     * 0..6 falls through the switch, so null is returned and nothing is cached; for example,
     * getConvert(7) returns null on every call.
     */
    public static IScheduleConvert getConvert(int viewType) {
        if (mCache == null) {
            mCache = new SparseArray<>();
        }
        IScheduleConvert convert = mCache.get(viewType);
        if (convert != null) {
            return convert;
        }
        switch (viewType) {
            case ITEM_TYPE_WEATHER:
                convert = new WeatherConvert();
                break;
            case ITEM_TYPE_CALENDAR:
                convert = new CalendarConvert();
                break;
            case ITEM_TYPE_YELLOW_CALENDAR:
                convert = new YellowCalendarConvert();
                break;
            case ITEM_TYPE_SCHEDULE:
                convert = new MScheduleConvert();
                break;
            case ITEM_TYPE_MEET:
                convert = new MeetConvert();
                break;
            case ITEM_TYPE_STAR:
                convert = new StarConvert();
                break;
            case ITEM_TYPE_FUNCTION:
                convert = new FunctionConvert();
                break;
            default:
        }
        if (convert != null) {
            mCache.put(viewType, convert);
        }
        return convert;
    }

    /**
     * Empties and releases the cache so the next getConvert rebuilds every converter; a call while
     * the cache is already null does nothing.
     */
    public static void clear() {
        if (mCache != null) {
            mCache.clear();
            mCache = null;
        }
    }
}
