package com.selmeria.entry.location;

import android.content.Context;
import android.content.Intent;

import com.selmeria.base.BaseApplication;
import com.selmeria.common.config.BaseConfig;

/**
 * Starts and stops the scheduled location of attendance: the attendance service
 * (BaseConfig.ATTENDANCE_SERVICE_NAME), which locates and uploads points while the "hot location"
 * switch is on and a user is logged in.
 */
public class LocWSManager {

    private static final LocWSManager sInstance = new LocWSManager();

    private LocWSManager() {
    }

    public static LocWSManager getInstance() {
        return sInstance;
    }

    /** Starts the attendance service (after login and when the main screen opens). */
    public void startScheduleLocation() {
        Context context = BaseApplication.getInstance();
        context.startService(serviceIntent(context));
    }

    /** Stops the attendance service (on logout). */
    public void stopScheduleLocation() {
        Context context = BaseApplication.getInstance();
        context.stopService(serviceIntent(context));
    }

    /**
     * Called when the user flips the hot-location switch (already saved in "ideal_link"). Turning it
     * on makes sure the service runs; turned off, the service stays but skips locating and
     * uploading, as it reads the same preference every minute.
     */
    public void changeHotLocationMode(boolean isHotLocation) {
        if (isHotLocation) {
            startScheduleLocation();
        }
    }

    private static Intent serviceIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), BaseConfig.ATTENDANCE_SERVICE_NAME);
        return intent;
    }
}
