/*
 * Formats times as Chinese display strings: a date from a millisecond timestamp or from a file's
 * last-modified time, and an elapsed duration in hours, minutes and seconds.
 */
package com.selmeria.common.picker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String timeFormat(long time, String format) {
        // A new formatter is made on each call, using the device's default time zone.
        SimpleDateFormat dataFormat = new SimpleDateFormat(format, Locale.CHINA);
        return dataFormat.format(new Date(time));
    }

    /**
     * 照片日期显示格式（yyyy-MM-dd）
     *
     * @param time 毫秒时间戳
     */
    public static String formatPhotoDate(long time) {
        return timeFormat(time, "yyyy-MM-dd");
    }

    public static String formatPhotoDate(String path) {
        File file = new File(path);
        if (file.exists()) {
            long time = file.lastModified();
            return formatPhotoDate(time);
        }
        // A path to a missing file yields this fixed epoch date instead of failing.
        return "1970-01-01";
    }


    //将毫秒时长转化为时分秒显示，不足一秒按一秒计
    public static String getElapseTimeForShow(long time) {
        StringBuilder builder = new StringBuilder();
        long second = time / 1000;
        // Any duration under 1000 ms, including zero or negative values, counts as 1 second, so
        // the result is never empty. For example, 3,725,000 ms gives 3725 s, which becomes "1小时",
        // then 125 s becomes "2分", then "5秒". Units equal to zero are skipped, so 3,600,000 ms
        // gives just "1小时".
        second = second < 1 ? 1 : second;
        long hour = second / 3600;
        if (hour != 0) {
            builder.append(hour).append("小时");
        }
        second -= hour * 3600;
        long minute = second / 60;
        if (minute != 0) {
            builder.append(minute).append("分");
        }
        second -= minute * 60;
        if (second != 0) {
            builder.append(second).append("秒");
        }
        return builder.toString();
    }

}
