// Stand-in for the Bugly crash-report SDK (sends crash reports to a vendor service on a phone): accepts the calls and sends nothing; a reported exception is only written to the log.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";
    private static String userId;

    /** Remembers nothing but the call; no service is contacted. */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i(TAG, "initCrashReport " + appId);
    }

    /** The same, with the crash monitor's options, which are kept and never used. */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        initCrashReport(context, appId, isDebug);
    }

    /** Writes the exception to the log instead of reporting it. */
    public static void postCatchedException(Throwable thr) {
        Log.w(TAG, "postCatchedException (user " + userId + ")", thr);
    }

    /** Kept for the log lines of later reports. */
    public static void setUserId(String id) {
        userId = id;
    }

    /** Options of the crash monitor; kept, never used. */
    public static class UserStrategy {
        private boolean enableANRCrashMonitor;
        private boolean enableCatchAnrTrace;

        public UserStrategy(Context context) {
        }

        public void setEnableANRCrashMonitor(boolean enable) {
            enableANRCrashMonitor = enable;
        }

        public void setEnableCatchAnrTrace(boolean enable) {
            enableCatchAnrTrace = enable;
        }
    }
}
