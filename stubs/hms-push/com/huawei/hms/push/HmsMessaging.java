// Stand-in for Huawei HMS push (a Huawei phone service): no service is reached, so nothing connects and no token comes. Push switches.
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {
    private static HmsMessaging instance;
    private boolean turnedOn;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) instance = new HmsMessaging();
        return instance;
    }

    /** Records the switch; returns nothing here (the SDK's task result is not read). */
    public void turnOnPush() {
        turnedOn = true;
    }
}
