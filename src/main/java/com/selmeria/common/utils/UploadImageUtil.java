/*
 * Builds an upload file name from the current time as yyyyMMddHHmmss, a random number from 10000
 * to 99999 and the original extension.
 */
package com.selmeria.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UploadImageUtil {
    public static final int REQUEST_FIX = 1;
    public static final int REQUEST_IMAGE = 2;

    public static String getUploadName(String fileName) {
        String[] tempAry = fileName.split("\\.");
        SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmss");
        String ctime = time.format(new Date());
        String temp = ((int)(Math.random() * 90000 + 10000)) + "";
        // Text after the last dot; e.g. a.b.png keeps png.
        String endf = tempAry[tempAry.length - 1];
        fileName = ctime.trim() + temp.trim() + "." + endf.trim();
        return fileName;
    }
}
