package com.syderen.attendance.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * Starts and stops the long-running attendance services. They are started as foreground
 * services (they post their own notification in onCreate/onStartCommand), so that the sampling
 * keeps running while the app is in the background.
 */
public class DaemonHolder {

    /**
     * Starts the service, as a foreground service where the system requires it.
     */
    public static void startService(Context context, Class<? extends Service> serviceClass) {
        Intent intent = new Intent(context, serviceClass);
        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * Stops the service if it runs.
     */
    public static void stopService(Context context, Class<? extends Service> serviceClass) {
        context.stopService(new Intent(context, serviceClass));
    }
}
