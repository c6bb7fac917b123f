/*
 * Two-channel logger: each level method replaces a null or empty tag with the default, hands the
 * message to printLog for the file, and, only while isDebug is set, sends tag and message joined
 * without a separator to Logger. File output is gated by fileIsExist, which init computes once
 * from a control file on external storage. Before init that flag stays false, so nothing reaches
 * the file, while isDebug keeps its default of true. writeLogFromSDCard then appends one
 * timestamped line per call to a log file in the same folder.
 */
package com.selmeria.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogX {
    /**
     * Gates only the console output through Logger or Log; the file output ignores it.
     */
    public static boolean isDebug = true;
    /**
     * Cached result of fileIsExist(), so file logging stays off until init is called, and a
     * control file created later is not seen until init runs again.
     */
    public static boolean fileIsExist = false;
    private static final String DEFAULT_TAG = "LogX";
    /**
     * Folder under the external storage root that holds both the control file and the log file.
     */
    public final static String PLATFORMID_FOLDER = "gold_life";

    private LogX() {
    };

    /**
     * Sets the console switch and checks once for the control file; that check may also create the
     * folder.
     */
    public static void init(boolean debugable) {
        isDebug = debugable;
        fileIsExist = fileIsExist();
    }

    public static void v(String msg) {
        v(DEFAULT_TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (tag == null || tag.length() == 0)
            tag = DEFAULT_TAG;
        printLog(tag,msg);
        if (isDebug)
            Logger.v(tag + msg);
    }

    /**
     * Unlike the other overloads, the console output here goes through android.util.Log, keeping
     * the tag separate and printing the throwable's stack trace.
     */
    public static void v(String tag, String msg,Throwable tr) {
        if (tag == null || tag.length() == 0)
            tag = DEFAULT_TAG;
        printLog(tag,msg);
        if (isDebug)
            Log.v(tag, msg,tr);
    }
    
    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (tag == null || tag.length() == 0)
            tag = DEFAULT_TAG;
        printLog(tag,msg);
        if (isDebug)
            Logger.d(tag + msg);
    }

    public static void d(String tag, String msg,Throwable t) {
        if (tag == null || tag.length() == 0)
            tag = DEFAULT_TAG;
        printLog(tag,msg);
        // t.getMessage() is called whenever isDebug is true, so t must not be null then.
        if (isDebug)
            Logger.d(tag + msg+t.getMessage());
    }
    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (tag == null || tag.length() == 0)
            tag = DEFAULT_TAG;
        printLog(tag,msg);
        if (isDebug)
            Logger.i(tag + msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (tag == null || tag.length() == 0)
            tag = DEFAULT_TAG;

        printLog(tag,msg);
        if (isDebug)
            Logger.i(tag + msg + tr);
    }

    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (tag == null || tag.length() == 0)
            tag = DEFAULT_TAG;
        printLog(tag,msg);
        if (isDebug)
            Logger.w(tag+msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (tag == null || tag.length() == 0)
            tag = DEFAULT_TAG;
        printLog(tag,msg);
        if (isDebug)
            Logger.w(tag + msg + tr);
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (tag == null || tag.length() == 0)
            tag = DEFAULT_TAG;
        printLog(tag,msg);
        if (isDebug)
            Logger.e(tag + msg);
    }

    public static void json(String tag, String msg) {
        if (tag == null || tag.length() == 0)
            tag = DEFAULT_TAG;
        printLog(tag,msg);
        if (isDebug)
            Logger.json(msg);
    }

    /**
     * This overload skips printLog, so the message never reaches the log file.
     */
    public static void json(String msg){
        if(isDebug)
            Logger.json(msg);
    }
    /**
     * tr.getMessage() supplies the file message before the isDebug check, so tr must not be null;
     * the console line also appends the throwable's toString.
     */
    public static void e(String tag, Throwable tr) {
        if (tag == null || tag.length() == 0)
            tag = DEFAULT_TAG;
        printLog(tag,tr.getMessage());
        if (isDebug)
            Logger.e(tag + tr.getMessage()+tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (tag == null || tag.length() == 0)
            tag = DEFAULT_TAG;
        printLog(tag,msg);
        if (isDebug)
            Logger.e(tag + msg+tr.getMessage());
    }

    /**
     * Builds one line per frame of the current thread's stack, each as "[class:method:line]"
     * followed by a newline.
     */
    public static String getLocation() {
        final StackTraceElement[] ste = Thread.currentThread().getStackTrace();

        StringBuilder msg = new StringBuilder();

        msg.append("");
        try {
            for (StackTraceElement element : ste) {
                msg.append("[" + element.getClassName() + ":"
                        + element.getMethodName() + ":"
                        + element.getLineNumber() + "] \n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String(msg);
    }

    /**
     * @param tag
     * @param msg
     * @function 将log日志保存
     */
    public static void printLog(String tag, String msg) {
        if (fileIsExist) {
            writeLogFromSDCard(tag, "", msg);
        }

    }

    /**
     * @category 判断log日志控制文件是否存在，进而决定是否写log日志
     */
    public static boolean fileIsExist() {
        // File logging is switched on by a file named outdebug in the folder; once it is removed,
        // the next check deletes outdebuginfo.log. Any exception yields false.
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File sdcardPath = Environment.getExternalStorageDirectory();
                File opDir = new File(sdcardPath.getAbsolutePath()
                        + File.separator + PLATFORMID_FOLDER);
                File logFile = new File(sdcardPath.getAbsolutePath()
                        + File.separator + PLATFORMID_FOLDER + File.separator
                        + "outdebug");
                File infoFile = new File(sdcardPath.getAbsolutePath()
                        + File.separator + PLATFORMID_FOLDER + File.separator
                        + "outdebuginfo.log");
                if (!opDir.exists()) {
                    // A missing folder is created, but the check still returns false because a new
                    // folder cannot yet hold the control file.
                    opDir.mkdir();
                    return false;
                }
                // 没有日志控制文件时不写日志记录
                if (!logFile.exists()) {
                    // 若日志控制文件不存在，且日志记录文档存在时，删除日志记录文档
                    if (infoFile.exists()) {
                        infoFile.delete();
                    }
                    return false;
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Appends to outdebuginfo.log, creating the folder and file first if needed, using the
     * platform default charset and CRLF line endings; exceptions inside the try are swallowed so
     * they do not reach the caller.
     */
    private static void writeLogFromSDCard(String tag, String className,
            String msg) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                File sdcardPath = Environment.getExternalStorageDirectory();
                File opDir = new File(sdcardPath.getAbsolutePath()
                        + File.separator + PLATFORMID_FOLDER);
                File logFile = new File(sdcardPath.getAbsolutePath()
                        + File.separator + PLATFORMID_FOLDER + File.separator
                        + "outdebuginfo.log");
                if (!opDir.exists()) {
                    opDir.mkdir();
                    logFile.createNewFile();
                } else {
                    if (!logFile.exists()) {
                        logFile.createNewFile();
                    }
                }
                // A new SimpleDateFormat per call means that non-thread-safe class is never shared
                // between logging threads.
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",Locale.getDefault());
                Date now = new Date();
                String str = formatter.format(now);
                String strLog = "";
                // An empty message drops the trailing "---" separator.
                if (TextUtils.isEmpty(msg)) {
                    strLog = str + "    " + tag + "---" + className + "\r\n";
                } else {
                    strLog = str + "    " + tag + "---" + className + "---"
                            + msg + "\r\n";
                }
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(logFile, true)));
                // close in finally flushes the buffered line and releases the file even if write
                // fails.
                try {
                    bw.write(strLog);
                } finally {
                    bw.close();
                }
            } catch (Exception ex) {
            }
        }
    }
}
