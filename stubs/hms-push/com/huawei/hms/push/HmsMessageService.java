// Stand-in for Huawei HMS push (a Huawei phone service): no service is reached, so nothing connects and no token comes. The service receiving tokens and messages (never called here).
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
