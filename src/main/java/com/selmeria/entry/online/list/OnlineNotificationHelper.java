/*
 * Keeps one process-wide count of unread broadcast notices and pushes each change to registered
 * listeners. refreshNotificationNum fetches the count and parses the response data as an integer.
 * readNotificationNum marks notices read and reports zero. Both report through notifyNumChanged,
 * and request errors are ignored silently. Listeners stay referenced by the singleton until
 * removeListener is called.
 */
package com.selmeria.entry.online.list;

import android.app.Activity;
import android.content.Context;

import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class OnlineNotificationHelper {

    private static OnlineNotificationHelper sOnlineNotificationHelper;

    private OnlineNotificationHelper() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static OnlineNotificationHelper getInstance() {
        if (sOnlineNotificationHelper == null) {
            sOnlineNotificationHelper = new OnlineNotificationHelper();
        }
        return sOnlineNotificationHelper;
    }

    /**
     * Held in registration order; adding the same listener twice stores it twice, and each copy is
     * notified.
     */
    private List<OnlineNotificationNumChanged> mOnlineNotificationNumChangedList = new ArrayList<>();

    public void refreshNotificationNum(Activity activity) {
        HttpManager.doGet("ideal-new-org/api/webCast/getNoticeNum",
                new HashMap<>(), new RxCallback(activity, false) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    // The response data must be a decimal integer string; for example, "5"
                    // notifies every listener with 5.
                    notifyNumChanged(Integer.parseInt(result.data));
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    public void readNotificationNum(Context context) {
        HttpManager.doPost("ideal-new-org/api/webCast/readNotice",
                new HashMap<>(), new RxCallback(context, false) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    // After a successful read, listeners are told zero without fetching the count
                    // again.
                    notifyNumChanged(0);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    public void addListener(OnlineNotificationNumChanged onlineNotificationNumChanged) {
        mOnlineNotificationNumChangedList.add(onlineNotificationNumChanged);
    }

    public void removeListener(OnlineNotificationNumChanged onlineNotificationNumChanged) {
        mOnlineNotificationNumChangedList.remove(onlineNotificationNumChanged);
    }

    /**
     * Iterates the ArrayList directly, so a listener that adds or removes listeners during the
     * callback makes the iteration throw ConcurrentModificationException.
     */
    public void notifyNumChanged(int num) {
        for (OnlineNotificationNumChanged changed : mOnlineNotificationNumChangedList) {
            changed.onNotificationNumChanged(num);
        }
    }

    public interface OnlineNotificationNumChanged {
        void onNotificationNumChanged(int num);
    }
}
