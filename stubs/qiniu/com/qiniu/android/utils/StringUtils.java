// Stand-in for the cloud-storage upload SDK (its service cannot be reached here): its string checks that the app uses.
package com.qiniu.android.utils;

/** String checks. */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** True for null, "" or only whitespace. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
