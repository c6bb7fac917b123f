package com.syderen.attendance.util;

import android.content.Context;

import java.util.Locale;

/**
 * Size conversions for attendance views: dp to pixels, and file sizes for display.
 */
public class ViewUtils {

    /**
     * Converts dp to whole pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Formats a file size for display. The attachment beans hold the size in bytes; below one
     * megabyte it is shown in KB, otherwise in MB, with two decimals.
     */
    public static String kbToMb(long size) {
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", kb);
        }
        return String.format(Locale.getDefault(), "%.2fMB", kb / 1024.0);
    }
}
