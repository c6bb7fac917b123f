package com.selmeria.utils;

import android.view.View;
import android.widget.TextView;

import com.selmeria.common.view.BadgeView;
import com.selmeria.frame.R;

/**
 * Badge numbers and the double-tap guard of list rows.
 */
public class UiUtils {
    private static final long CLICK_INTERVAL = 500;

    /**
     * Shows num on the badge ("99+" above 99) or hides the badge when num is 0 or less.
     */
    public static void updateNum(TextView badgeView, int num) {
        if (badgeView == null) {
            return;
        }
        if (num <= 0) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setText(num > 99 ? "99+" : String.valueOf(num));
            badgeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * False when view was clicked less than 500 ms ago (the time is kept on the view).
     */
    public static boolean isNormalClick(View view) {
        long now = System.currentTimeMillis();
        Object last = view.getTag(R.id.ui_utils_click_time);
        if (last instanceof Long && now - (Long) last < CLICK_INTERVAL) {
            return false;
        }
        view.setTag(R.id.ui_utils_click_time, now);
        return true;
    }
}
