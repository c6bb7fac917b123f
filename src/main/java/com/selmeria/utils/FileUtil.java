package com.selmeria.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * File helpers: picture names and the folder of downloaded updates.
 */
public class FileUtil {
    private static final String[] IMAGE_ENDS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    /** True when path (a name or URL) ends in a picture's extension. */
    public static boolean isImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        int query = lower.indexOf('?');
        if (query >= 0) {
            lower = lower.substring(0, query);
        }
        for (String end : IMAGE_ENDS) {
            if (lower.endsWith(end)) {
                return true;
            }
        }
        return false;
    }

    /** The folder downloaded installers are kept in (created when missing). */
    public static String getApkDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null) != null
                ? context.getExternalFilesDir(null) : context.getFilesDir(), "apk");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Path of the installer fileName in getApkDir. */
    public static String getApkPath(Context context, String fileName) {
        return new File(getApkDir(context), fileName).getAbsolutePath();
    }

    /** Deletes the files inside the folder path (the folder itself stays). */
    public static void deleteDir(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteDir(f.getAbsolutePath());
            }
            f.delete();
        }
    }
}
