/*
 * Formats sizes and times, maps a file suffix to a type number, picks an icon for a type, and
 * computes a download percentage. Detail and list screens use these together: the suffix gives the
 * type, the type gives the icon, and DownBean bytes give the percent.
 */
package com.sk.weichat.ui.mucfile;

import android.widget.ImageView;

import com.sk.weichat.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件工具：大小和时间的显示、按后缀判断文件类型、类型图标、下载进度。
 * 类型编号：1 图片, 2 音频, 3 视频, 4 ppt, 5 excel, 6 word, 7 压缩包, 8 txt, 9 其他, 10 pdf, 11 apk。
 */
public class XfileUtils {

    /** 字节数显示为 B / KB / MB / GB，如 1536 → "1.5KB" */
    public static String fromatSize(long size) {
        // "#.#" keeps at most one decimal and drops a trailing zero: 2048 gives "2KB" and 1536
        // gives "1.5KB".
        DecimalFormat df = new DecimalFormat("#.#");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024f) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            // 1024 * 1024 * 1024 still fits in an int, so this bound is exact.
            return df.format(size / 1024f / 1024f) + "MB";
        }
        return df.format(size / 1024f / 1024f / 1024f) + "GB";
    }

    /** 毫秒时间按 pattern 显示 */
    public static String fromatTime(long time, String pattern) {
        // Takes milliseconds; seconds, like MucFileBean's time, must be multiplied by 1000 first.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** 文件名（或 url）按后缀得到类型编号 */
    public static int getFileTypeBySuffix(String name) {
        // Names without a dot are type 9 ("other").
        if (name == null || !name.contains(".")) {
            return 9;
        }
        // Only the text after the last dot counts: "a.tar.gz" gives "gz", which maps to 9, and
        // "file." gives "", which also maps to 9.
        return getFileType(name.substring(name.lastIndexOf('.') + 1));
    }

    /** 后缀（不含点）得到类型编号 */
    public static int getFileType(String suffix) {
        if (suffix == null) {
            return 9;
        }
        // Locale.ROOT keeps the lower-casing the same on every device locale, so "JPG" matches
        // "jpg".
        switch (suffix.toLowerCase(Locale.ROOT)) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return 1;
            case "mp3":
            case "amr":
            case "wav":
            case "aac":
                return 2;
            case "mp4":
            case "avi":
            case "3gp":
            case "mov":
            case "rmvb":
                return 3;
            case "ppt":
            case "pptx":
                return 4;
            case "xls":
            case "xlsx":
                return 5;
            case "doc":
            case "docx":
                return 6;
            case "zip":
            case "rar":
            case "7z":
                return 7;
            case "txt":
                return 8;
            case "pdf":
                return 10;
            case "apk":
                return 11;
            default:
                return 9;
        }
    }

    /** 按类型编号显示文件图标 */
    public static void setFileInco(int type, ImageView view) {
        int res;
        // Only ppt, excel, word and pdf have their own icons; every other type, images included,
        // gets the generic icon.
        switch (type) {
            case 4:
                res = R.drawable.icon_ppt;
                break;
            case 5:
                res = R.drawable.icon_excel;
                break;
            case 6:
                res = R.drawable.icon_word;
                break;
            case 10:
                res = R.drawable.icon_pdf;
                break;
            default:
                res = R.drawable.icon_file;
                break;
        }
        view.setImageResource(res);
    }

    /** 下载进度（百分比） */
    public static int getProgress(long cur, long max) {
        if (max <= 0) {
            return 0;
        }
        // Multiplies before dividing, in long, so cur 750 of max 1000 gives 75 without losing
        // precision.
        return (int) (cur * 100 / max);
    }
}
