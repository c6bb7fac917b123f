package com.selmeria.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts of the office screens. One toast is reused, so a new message replaces the one shown.
 * A null context or an empty message shows nothing.
 */
public class ToastUtil {
    private static Toast sToast;

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    /** Shows a string resource for a long time. */
    public static void showLongToast(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_LONG);
        }
    }

    /** The server's data could not be read. */
    public static void showErrorData(Context context) {
        showToast(context, "数据异常");
    }

    /** The server could not be reached. */
    public static void showErrorNet(Context context) {
        showToast(context, "网络异常，请检查网络");
    }

    /** Same as showErrorNet. */
    public static void showNetError(Context context) {
        showErrorNet(context);
    }

    private static void show(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        sToast.show();
    }
}
