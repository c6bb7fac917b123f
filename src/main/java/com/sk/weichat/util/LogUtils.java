package com.sk.weichat.util;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Logs objects readably; an Intent is logged with its extras.
 */
public class LogUtils {

    /** Logs the object under the tag at debug level. */
    public static void log(String tag, Object obj) {
        if (obj instanceof Intent) {
            Intent intent = (Intent) obj;
            StringBuilder sb = new StringBuilder(intent.toString());
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    sb.append(' ').append(key).append('=').append(extras.get(key));
                }
            }
            Log.d(tag, sb.toString());
        } else {
            Log.d(tag, String.valueOf(obj));
        }
    }
}
