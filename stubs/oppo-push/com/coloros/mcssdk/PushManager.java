// Stand-in for OPPO push (an OPPO phone service): not supported on this device.
package com.coloros.mcssdk;

import android.content.Context;

public class PushManager {
    public static boolean isSupportPush(Context context) {
        return false;
    }
}
