/*
 * Logs any broadcast it receives and starts a service named by class in the app's own package. The
 * action is not checked, so every broadcast delivered here triggers the start.
 */
package com.selmeria.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selmeria.common.utils.LogUtils;

public class BootBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "BootBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d(TAG, "action is " + intent.getAction());
        startServer(context);
    }

    /**
     * 重新启动挖点服务
     *
     * @param context
     */
    private void startServer(Context context) {

        LogUtils.d(TAG, "BootBroadcastReceiver重新启动考勤服务");
        Intent intents = new Intent();
        // The service is named by a string, so no compile-time check ties this to the class; the
        // name must match a service in this package.
        intents.setClassName(context.getPackageName(),
                "com.syderen.attendance.service.MiningPointService");
        context.startService(intents);

    }

}
