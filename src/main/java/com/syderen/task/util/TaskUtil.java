package com.syderen.task.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Texts and colours of task statuses, and highlighting of search words, for the old task lists.
 */
public class TaskUtil {

    /**
     * The label of a task status: 1 to receive, 2 to report, 3 reported, 4 done, 5 cancelled,
     * 6 stopped, 7 deleted, 8 rejected; any other value gives an empty text.
     */
    public static String getTaskStatus(int status) {
        switch (status) {
            case 1:
                return "待接收";
            case 2:
                return "待汇报";
            case 3:
                return "已汇报";
            case 4:
                return "已完成";
            case 5:
                return "已取消";
            case 6:
                return "已终止";
            case 7:
                return "已删除";
            case 8:
                return "已拒绝";
            default:
                return "";
        }
    }

    /**
     * The colour ("#RRGGBB") a status label is drawn in: blue while the task waits for someone,
     * green when reported or done, grey when it ended otherwise, red when rejected.
     */
    public static String getTaskStatusColor(int status) {
        switch (status) {
            case 1:
            case 2:
                return "#7396FD";
            case 3:
            case 4:
                return "#4CAF50";
            case 8:
                return "#F5222D";
            default:
                return "#999999";
        }
    }

    /**
     * text with every occurrence of keyword (ignoring case) drawn in color.
     */
    public static SpannableStringBuilder matcherSearchText(int color, String text, String keyword) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return builder;
        }
        Matcher matcher = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(text);
        while (matcher.find()) {
            builder.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
