package com.selmeria.common.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈用：记录每个界面（类名或 RN 路径）对应的标题
 */
public class FeedbackMapUtils {
    private static Map<String, String> sTitles;

    /**
     * Makes sure the map exists; titles put before stay.
     */
    public static synchronized void build() {
        if (sTitles == null) {
            sTitles = new HashMap<>();
        }
    }

    /**
     * Remembers title as the title of the screen key.
     */
    public static synchronized void put(String key, String title) {
        build();
        sTitles.put(key, title);
    }

    /**
     * The title remembered for key, or "" when none.
     */
    public static synchronized String getTitle(String key) {
        build();
        String title = sTitles.get(key);
        return TextUtils.isEmpty(title) ? "" : title;
    }
}
