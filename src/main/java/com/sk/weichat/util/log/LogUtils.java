/*
 * Logs at debug, info or error level through android.util.Log, turning a null message into the
 * text "null" first.
 */
package com.sk.weichat.util.log;

import android.util.Log;

/**
 * Log shortcuts that accept a null message.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
