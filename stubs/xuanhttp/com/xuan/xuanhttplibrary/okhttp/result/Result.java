// Stand-in for the xuan HTTP library (no registry serves it): the envelope every IM answer has.
package com.xuan.xuanhttplibrary.okhttp.result;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The envelope of an IM server answer: {"resultCode":1,"resultMsg":"…","currentTime":ms,"data":…}.
 * resultCode 1 means success.
 */
public class Result {
    public static final int CODE_SUCCESS = 1;

    private int resultCode;
    private String resultMsg;
    private long currentTime;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /** The server's clock when it answered, in ms. */
    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    /** True when the result is a success; otherwise shows the server's message and returns false. */
    public static boolean checkSuccess(Context ctx, Result result) {
        if (result != null && result.getResultCode() == CODE_SUCCESS) {
            return true;
        }
        if (ctx != null) {
            String msg = result == null || TextUtils.isEmpty(result.getResultMsg())
                    ? "请求失败" : result.getResultMsg();
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /** True when the result carries the given error code. */
    public static boolean checkError(Result result, int code) {
        return result != null && result.getResultCode() == code;
    }
}
