/*
 * Static front end that stores and reads single values through the MMKVUtils singleton. The typed
 * encode or decode call is chosen from the runtime type of the value or default. Every method
 * accepts fName but none passes it on, so all keys share one store whatever file name is given.
 * Calls with a null Context do nothing, or return null for reads.
 */
package com.selmeria.helper;

import android.content.Context;

import com.selmeria.utils.MMKVUtils;

public class PreferHelper {

    public static void saveInfo(Context context, String fName, String key, Object value) {
        if (context == null || value == null) {
            return;
        }
        // Only Integer, Boolean, String, Float and Long are stored; any other type, such as
        // Double, is dropped without notice.
        if (value instanceof Integer) {
            MMKVUtils.Companion.getInstance().encode(key,(Integer) value);
        } else if (value instanceof Boolean) {
            MMKVUtils.Companion.getInstance().encode(key,(Boolean) value);
        } else if (value instanceof String) {
            MMKVUtils.Companion.getInstance().encode(key,(String) value);
        } else if (value instanceof Float) {
            MMKVUtils.Companion.getInstance().encode(key,(Float) value);
        } else if (value instanceof Long) {
            MMKVUtils.Companion.getInstance().encode(key,(Long) value);
        }
    }

    public static Object getInfo(Context context, String fName, String key, Object defaultValue) {
        if (context == null) {
            return null;
        }
        // The default value's type picks the decoder, so a null default or an unsupported type
        // returns null rather than the stored value.
        if (defaultValue instanceof Integer) {
            return MMKVUtils.Companion.getInstance().decodeInt(key,(Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return MMKVUtils.Companion.getInstance().decodeBool(key,(Boolean) defaultValue);
        } else if (defaultValue instanceof String) {
            return MMKVUtils.Companion.getInstance().decodeString(key,(String) defaultValue);
        } else if (defaultValue instanceof Float) {
            return MMKVUtils.Companion.getInstance().decodeFloat(key,(Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return MMKVUtils.Companion.getInstance().decodeLong(key,(Long) defaultValue);
        }
        return null;
    }

    public static void clearKey(Context context, String fName, String key) {
        if (context == null) {
            return;
        }
        MMKVUtils.Companion.getInstance().removeValue(key);
    }

    /**
     * 删除key
     *
     * @param context
     * @param fName   文件名
     * @param key
     */
    public static void removeKey(Context context, String fName, String key) {
        if (context == null) {
            return;
        }
        MMKVUtils.Companion.getInstance().removeValue(key);
    }
}
