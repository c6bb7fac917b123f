package com.sk.weichat.util;

import android.content.Context;

/**
 * Unit conversions for layouts.
 */
public class DisplayUtil {

    /** Converts dp to whole pixels, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
