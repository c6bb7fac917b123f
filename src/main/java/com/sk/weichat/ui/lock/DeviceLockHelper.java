package com.sk.weichat.ui.lock;

import android.text.TextUtils;

import com.selmeria.common.utils.PreferenceUtils;
import com.sk.weichat.MyApplication;
import com.sk.weichat.util.Md5Util;

/**
 * The device lock: a password the app asks for when it comes back to the foreground. Only its
 * MD5 is kept.
 */
public class DeviceLockHelper {
    private static final String KEY_PASSWORD = "device_lock_password";

    private DeviceLockHelper() {
    }

    /** True when a lock password is set. */
    public static boolean isLocked() {
        return !TextUtils.isEmpty(PreferenceUtils.getString(MyApplication.getContext(), KEY_PASSWORD, null));
    }

    /** True when password is the lock password. */
    public static boolean checkPassword(String password) {
        String stored = PreferenceUtils.getString(MyApplication.getContext(), KEY_PASSWORD, null);
        return stored != null && password != null && stored.equals(Md5Util.toMD5(password));
    }

    /** Removes the lock password (on logout). */
    public static void clearPassword() {
        PreferenceUtils.putString(MyApplication.getContext(), KEY_PASSWORD, "");
    }
}
