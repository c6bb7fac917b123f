/*
 * Static logging helpers that prefix each message with its tag, with no separator, and pass it to
 * the Logger library. The v, d, i and w variants log only while isDebug is set; the e variants
 * always log, and e(tag, msg) splits long messages so that no single call exceeds 3072 characters.
 */
package com.selmeria.common.utils;

import com.orhanobut.logger.Logger;

/****
 *
 * 日志工具
 *
 */

public class LogUtils {
    /**
     * Only read in this class and set to true, so all debug-gated output is written.
     */
    private static boolean isDebug = true;

    public static void v(String tag, String msg) {
        if (isDebug) {
            Logger.v(tag + msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Logger.d(tag + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Logger.i(tag + msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Logger.w(tag + msg);
        }
    }

    public static void w(String tag, Throwable tr) {
        if (isDebug) {
            Logger.w(tag + tr.getMessage());
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (isDebug) {
            Logger.w(tag + msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        // A null or empty tag or message logs nothing.
        if (tag != null && tag.length() != 0 && msg != null && msg.length() != 0) {
            long bufferSize = 3072L;
            if ((long) msg.length() <= bufferSize) {
                Logger.e(tag + msg);
            } else {
                int index = 0;

                // 超长日志分段输出
                while (true) {
                    // Example: a 7000-character message is logged as 3072, then 3072, then the
                    // remaining 856 characters; index stays 0 because msg itself is cut after each
                    // chunk.
                    while (msg.length() > 3072) {
                        String str = msg.substring(index, (int) bufferSize);
                        msg = msg.substring(str.length());
                        Logger.e(tag + str);
                    }

                    Logger.e(tag + msg);
                    // The outer loop runs once; this break ends it after the last chunk.
                    break;
                }
            }

        }
    }

    public static void e(String tag, Throwable tr) {
        Logger.e(tag + tr.getMessage());
    }

    public static void e(String tag, String msg, Throwable tr) {
        Logger.e(tag + msg, tr.getMessage());
    }
}
