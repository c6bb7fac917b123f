/*
 * Each method reads the context's current DisplayMetrics, so results follow the device's density
 * and font scale.
 */
package com.selmeria.common.utils;

import android.content.Context;

/**
 * dp/sp conversion and the display's size in pixels.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5, plus 0.5 is 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
