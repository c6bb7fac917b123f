package com.selmeria.entry;

import android.content.Context;
import android.util.Log;

import com.selmeria.helper.PreferHelper;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Global handler of uncaught exceptions. It records the crash text under "ideal_crash" /
 * "CrashHandler" and the crash time under "KEY_ON_TERMINATE_TIME", which MainActivity reads on the
 * next start to report the crash and offer feedback; then the previous handler ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final CrashHandler sInstance = new CrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return sInstance;
    }

    /** Installs this handler in front of the current default one (once). */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            StringWriter writer = new StringWriter();
            throwable.printStackTrace(new PrintWriter(writer));
            PreferHelper.saveInfo(mContext, "ideal_crash", "CrashHandler", writer.toString());
            PreferHelper.saveInfo(mContext, "KEY_ON_TERMINATE_TIME", "KEY_ON_TERMINATE_TIME", System.currentTimeMillis());
        } catch (Exception e) {
            Log.e(TAG, "saving the crash failed", e);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
