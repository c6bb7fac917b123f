package com.selmeria.common.utils;

import android.app.Activity;

import com.selmeria.utils.TitleBarUtil;

/**
 * Status bar of full-screen pages.
 */
public class StatusBarUtil {

    /** Lets the page draw under a transparent status bar. */
    public static void immersive(Activity activity) {
        TitleBarUtil.translucentStatus(activity);
    }
}
