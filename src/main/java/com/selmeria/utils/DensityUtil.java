package com.selmeria.utils;

import android.content.Context;

/**
 * dp conversion and the status bar's height.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Height in pixels of the status bar. */
    public static int getStatusHeight(Context context) {
        return TitleBarUtil.statusBarHeight(context);
    }
}
