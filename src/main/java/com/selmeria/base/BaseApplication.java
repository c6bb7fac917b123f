package com.selmeria.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmeria.bean.VersionNewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the application class. Keeps the single instance, tracks the live activities and sends
 * the app-wide local broadcasts (token expired, update available) that the main screens listen to.
 */
public class BaseApplication extends Application {

    /** The application id; FileProvider and permission checks name the package by it. */
    public static final String BASE_APPLICATION_ID = "com.selmeria.entry.gwy";
    /** Authority of the app's FileProvider (declared in the manifest). */
    public static final String BASE_APPLICATION_PROVIDER_ID = BASE_APPLICATION_ID + ".fileprovider";

    /** The login token is no longer valid; extra "isTokenException" (boolean). */
    public static final String ACTION_TOKEN_EXCEPTION = BASE_APPLICATION_ID + ".action.TOKEN_EXCEPTION";
    /** A newer version is available; extra "VersionNewBean" (Parcelable). */
    public static final String ACTION_UPDATE_APP = BASE_APPLICATION_ID + ".action.UPDATE_APP";
    /** A message for the office UI arrived; extra "msgContent" (JSON text). */
    public static final String ACTION_MSG_UI_UPDATE_GWY = BASE_APPLICATION_ID + ".action.MSG_UI_UPDATE_GWY";

    private static BaseApplication instance;

    /** Live activities in creation order; the last one is the current one. */
    private static final List<Activity> activities = new ArrayList<>();
    /** Number of started (visible) activities. */
    private static int startedCount;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The resumed activity becomes the current one.
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * The activity last created or resumed that is still alive, or null.
     */
    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * True while at least one activity of the app is started.
     */
    public static boolean isAppForeground() {
        return startedCount > 0;
    }

    /**
     * Finishes every live activity except the current one.
     */
    public static void finishAllWithoutLastActivity() {
        List<Activity> copy = new ArrayList<>(activities);
        for (int i = 0; i < copy.size() - 1; i++) {
            copy.get(i).finish();
        }
    }

    /**
     * The actions of the app-wide local broadcasts.
     */
    public static IntentFilter getCommonActionFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_TOKEN_EXCEPTION);
        filter.addAction(ACTION_UPDATE_APP);
        filter.addAction(ACTION_MSG_UI_UPDATE_GWY);
        return filter;
    }

    /**
     * Tells the screens that the login is gone, so the user has to log in again.
     */
    public static void broadcastLogin(Context context) {
        Intent intent = new Intent(ACTION_TOKEN_EXCEPTION);
        intent.putExtra("isTokenException", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Tells the screens that the server offers a newer version.
     */
    public static void broadcastUpdateApp(Context context, VersionNewBean versionNewBean) {
        Intent intent = new Intent(ACTION_UPDATE_APP);
        intent.putExtra("VersionNewBean", versionNewBean);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Name of the process this code runs in.
     */
    public String getProcessName2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return getPackageName();
    }

    /**
     * True when the device looks like an emulator (by its build fields).
     */
    public boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }
}
