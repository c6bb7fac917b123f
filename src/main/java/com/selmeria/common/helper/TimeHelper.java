/*
 * Asks the server for its current time with a POST and hands the result to a listener as a Date.
 * The listener is fixed at construction and receives the outcome of every loadServerTime call.
 */
package com.selmeria.common.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.selmeria.common.utils.LogUtils;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DateHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TimeHelper {

    private LoadTimeListener mListener;

    public TimeHelper(LoadTimeListener listener) {
        this.mListener = listener;
    }

    /**
     * Each call sends a new request. The result is delivered only through mListener, never
     * returned.
     */
    public void loadServerTime(Activity activity) {

        Map<String, Object> paramsMap = new HashMap<String, Object>();
        HttpManager.doPost("ideal-new-common/api/public/getCurrentTimeMillis", paramsMap,
                new RxCallback(activity, true) {
                    @Override public void onSuccess(RxResult result) {
                        LogUtils.d("TimeHelper", result.data);
                        // An empty body counts as failure, so the listener gets an error instead
                        // of a bogus date.
                        if (TextUtils.isEmpty(result.data)) {
                            mListener.onLoadServerTimeError("Load server time error, data was null ");
                            return;
                        }
                        // The body is read as epoch milliseconds, which is what Date(long)
                        // expects. A non-numeric body throws NumberFormatException here, and then
                        // neither listener method is called.
                        long timestamp = Long.parseLong(result.data);
                        LogUtils.d("TimeHelper", DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", timestamp));
                        mListener.onLoadServerTimeSuccess(new Date(timestamp));
                    }

                    // Only errCode reaches the listener's message; msg goes to the log.
                    @Override public void onError(int errCode, String msg) {
                        LogUtils.i("TimeHelper", msg);
                        mListener.onLoadServerTimeError("Load server time error, no value response "
                                + errCode);
                    }
                });
    }

    public interface LoadTimeListener {

        void onLoadServerTimeSuccess(Date date);

        void onLoadServerTimeError(String errDetail);
    }

}
