package com.selmeria.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备唯一标识: an id made once per installation and kept in the app's preferences; the server
 * binds the user's attendance device to it.
 */
public class DeviceIDHelper {
    private static final String TAG = "DeviceIDHelper";
    private static final String PREF_NAME = "device_id";
    private static final String KEY_UUID = "device_uuid";

    private final SharedPreferences preferences;

    private DeviceIDHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static DeviceIDHelper buildID(Context context) {
        return new DeviceIDHelper(context);
    }

    /**
     * Makes sure the id exists, creating it on first use.
     */
    public void check() {
        getUUID("DeviceIDHelper->check()");
    }

    /**
     * The installation's id; from names the caller in the log.
     */
    public String getUUID(String from) {
        String uuid = preferences.getString(KEY_UUID, null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_UUID, uuid).apply();
        }
        LogUtils.d(TAG, from + " uuid=" + uuid);
        return uuid;
    }
}
