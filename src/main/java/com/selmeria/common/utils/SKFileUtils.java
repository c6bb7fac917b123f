package com.selmeria.common.utils;

import android.content.Context;
import android.net.Uri;

/**
 * 选择文件后取本地路径
 */
public class SKFileUtils {

    /**
     * The local file path of uri, as FileUtils.getRealPath gives it.
     */
    public static String getPath(Context context, Uri uri) {
        return FileUtils.getRealPath(context, uri);
    }
}
