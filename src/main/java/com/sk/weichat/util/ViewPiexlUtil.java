package com.sk.weichat.util;

import android.content.Context;

/**
 * Unit conversions for drawables and views.
 */
public class ViewPiexlUtil {

    /** Converts dp to whole pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
