/*
 * Turns a Uri returned by a file picker into a readable local path. getRealPath accepts only the
 * file and content schemes. A file Uri yields its path directly. A content Uri is first queried
 * for the media data column, and that path is used only if the file exists. Otherwise the content
 * is streamed into the temp folder under its display name. Query and copy failures are logged and
 * end in null.
 */
package com.selmeria.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.selmeria.common.config.BaseConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 由选择文件返回的 Uri 得到本地文件路径
 */
public class FileUtils {

    /**
     * The file path of uri: the path of a file Uri, the data column of a media Uri, or else a copy
     * of the content in the temp folder; null when the content cannot be read.
     */
    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        // The data column can be missing or name a file that does not exist, so the existence
        // check decides between returning the path and making a copy.
        String path = queryData(context, uri);
        if (path != null && new File(path).exists()) {
            return path;
        }
        return copyToTemp(context, uri);
    }

    private static String queryData(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            LogUtils.e("FileUtils", "query path failed: " + e.getMessage());
        }
        return null;
    }

    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                if (name != null) {
                    return name;
                }
            }
        } catch (Exception e) {
            LogUtils.e("FileUtils", "query name failed: " + e.getMessage());
        }
        String last = uri.getLastPathSegment();
        // The fallback order is the provider's display name, then the last path segment, then the
        // current time in milliseconds.
        return last != null ? last : String.valueOf(System.currentTimeMillis());
    }

    private static String copyToTemp(Context context, Uri uri) {
        // getName keeps only the last segment, so a display name like "a/b.pdf" becomes "b.pdf"
        // and the copy lands directly in the temp folder. Names that reduce to empty, "." or ".."
        // fall back to the current time.
        String name = new File(displayName(context, uri)).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        String target = BaseConfig.getTempPath(context, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target;
        } catch (Exception e) {
            LogUtils.e("FileUtils", "copy failed: " + e.getMessage());
            return null;
        }
    }
}
