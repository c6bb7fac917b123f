package com.sk.weichat;

import android.util.Log;

/**
 * Reports states the app should never reach and failures worth a look. Reports only go to the
 * log.
 */
public class Reporter {
    private static final String TAG = "Reporter";

    private Reporter() {
    }

    /** Reports a message. */
    public static void post(String message) {
        Log.e(TAG, message);
    }

    /** Reports a message with the exception behind it. */
    public static void post(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    /** Reports that code believed unreachable ran; t may be null. */
    public static void unreachable(Throwable t) {
        Log.e(TAG, "unreachable", t != null ? t : new IllegalStateException("unreachable"));
    }
}
