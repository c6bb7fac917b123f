package com.selmeria.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 设备信息: model, system version, app version, device id and the phone's ROM.
 */
public class DeviceInfoUtil {

    /** 设备型号 */
    public static String getModel() {
        return Build.MODEL;
    }

    /** 系统版本, e.g. "13" */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The device's Android id, or the installation id of DeviceIDHelper when the system gives none.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = DeviceIDHelper.buildID(context).getUUID("DeviceInfoUtil->getDeviceId()");
        }
        return id;
    }

    /** The app's version name, or "" when the package cannot be read. */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Huawei's EMUI. */
    public static boolean isEmuiRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    /** Xiaomi's MIUI. */
    public static boolean isMiuiRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    @SuppressLint("PrivateApi")
    private static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
