package com.sk.weichat.xmpp.helloDemon;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

/**
 * Leads the user to the system settings that keep the chat connection alive in the background.
 */
public class IntentWrapper {
    private static final String TAG = "IntentWrapper";

    /**
     * Opens the system's battery optimisation list, where the user can exempt the app; reason is
     * what the app needs it for (may be empty).
     */
    public static void whiteListMatters(Activity activity, String reason) {
        Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no battery optimisation settings: " + reason, e);
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
