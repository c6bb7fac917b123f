package com.selmeria.entry.common.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动耗时统计：按名字记下开始时间，之后取经过的毫秒数
 */
public class AppStartTimeUtils {

    /** Cold start duration in ms as measured by the splash screen; 0 when unknown. */
    public static long sColdStartTime = 0;

    private static final Map<String, Long> sBeginTimes = new HashMap<>();

    /**
     * Starts the clock named {@code key} (now, in ms since boot).
     */
    public static void beginTimeCalculate(String key) {
        sBeginTimes.put(key, SystemClock.elapsedRealtime());
    }

    /**
     * Milliseconds since {@link #beginTimeCalculate} started the clock named {@code key}, or 0 when
     * it was never started.
     */
    public static long getTimeCalculate(String key) {
        Long begin = sBeginTimes.get(key);
        return begin == null ? 0 : SystemClock.elapsedRealtime() - begin;
    }
}
