/*
 * Formats an elapsed time given in milliseconds as a Chinese duration string.
 */
package com.sk.weichat.ui.message.at.util;

public class ATTimeUtil {

    /**
     * eg: 耗时:20小时20分
     *
     * @param time 毫秒
     * @return
     */
    public static String getElapseATTime(long time) {
        StringBuilder sb = new StringBuilder();
        sb.append("耗时:");
        long seconds = time / 1000;
        // Anything under one second, including negative input, counts as one second, so 500 ms
        // ends in the under-a-minute text.
        if (seconds < 1) {
            seconds = 1;
        }
        // 一分钟60秒
        long minute = 60;
        // 一天24小时
        long hour = 24;
        long hourS = minute * minute;

        long hours = seconds / hourS;
        if (hours != 0) {
            sb.append(hours).append("小时");
        }
        // Example: 3,725,000 ms is 3725 s, which gives 1 hour, 2 minutes and 5 s, so the result is
        // 耗时:1小时2分5秒.
        long minutes = (seconds - (hours * hourS)) / minute;
        if (minutes != 0) {
            sb.append(minutes).append("分");
        }

        long s = seconds - (hours * hourS) - (minutes * minute);
        if (s != 0) {
            sb.append(s).append("秒");
        }
        // 超过两天
        if (hours >= 2 * hour) {
            return "耗时:超过" + 2 * hour + "小时";
        } else if (hours == 0 && minutes == 0) {
            return "耗时:1分钟以内";
        } else {
            return sb.toString();
        }
    }
}
