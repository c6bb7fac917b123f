package com.sk.weichat.helper;

import android.graphics.BitmapFactory;

/**
 * Facts about local files.
 */
public class FileDataHelper {

    /** The width and height in pixels of the image at path; {0, 0} when it cannot be read. */
    public static int[] getImageParamByIntsFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
