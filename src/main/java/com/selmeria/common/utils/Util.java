package com.selmeria.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import com.selmeria.utils.TitleBarUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Locale;

/**
 * 通用工具: empty checks, file types and sizes, the keyboard and the status bar.
 */
public class Util {

    /** True for null or an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * The MIME type of file by its extension; the wildcard type when unknown.
     */
    public static String getMIMEType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
            if (type != null) {
                return type;
            }
        }
        return "*/*";
    }

    /**
     * A size in bytes as B, KB, MB or GB text, e.g. 1536 gives "1.5KB".
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** Two digits, e.g. 5 gives "05". */
    public static String int2StringTwo(int value) {
        return String.format(Locale.CHINA, "%02d", value);
    }

    /** Hides the keyboard of view. */
    public static void hideSoftIfPossible(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Focuses view and shows the keyboard for it. */
    public static void showSoftIfPossible(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Height in pixels of the status bar. */
    public static int getStatusBarHeight(Activity activity) {
        return TitleBarUtil.statusBarHeight(activity);
    }

    /** Height in pixels of the status bar. */
    public static int statusBarHeight(Context context) {
        return TitleBarUtil.statusBarHeight(context);
    }

    /** Lets the window draw under a transparent status bar (沉浸式). */
    public static void translucentStatus(Activity activity) {
        TitleBarUtil.translucentStatus(activity);
    }

    /** Height in pixels of the theme's action bar. */
    public static int getActionBarHeight(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int height = a.getDimensionPixelSize(0, 0);
        a.recycle();
        return height;
    }
}
