/*
 * Static typed accessors over one SharedPreferences file named "config", opened in private mode.
 * The file is opened on the first call and cached, so later calls use it whatever context they
 * pass. Each put commits synchronously on the calling thread; the two-argument getters fall back
 * to false for booleans, null for strings, -1 for ints and 1 for longs.
 */
package com.selmeria.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    /**
     * Set once by getPreferences and never cleared.
     */
    private static SharedPreferences sp;

    private static SharedPreferences getPreferences(Context context) {
        if (sp == null) {
            sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sp;
    }
    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(key, value);
        // commit writes before returning; its success flag is ignored.
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static void putString(Context context , String key, String value){
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static String getString(Context context, String key) {
        getPreferences(context);
        return getString(context , key, null);
    }

    public static void putInt(Context context , String key, int value){
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static int getInt(Context context,String key){
        getPreferences(context);
        return getInt(context , key, -1);
    }

    public static void putLong(Context context , String key, long value){
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putLong(key, value);
        editor.commit();
    }
    public static Long getLong(Context context, String key, long defValue) {
        // Returned as a boxed Long, unboxed by the caller if needed.
        return getPreferences(context).getLong(key, defValue);
    }

    public static Long getLong(Context context,String key){
        getPreferences(context);
        // A missing key reads as 1, not 0.
        return getLong(context, key, 1L);
    }
}
