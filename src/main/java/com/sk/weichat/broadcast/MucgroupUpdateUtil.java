package com.sk.weichat.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * Broadcast telling group lists that the stored groups or their members changed.
 */
public class MucgroupUpdateUtil {
    public static final String ACTION_UPDATE = "com.sk.weichat.action.muc_group_update";

    /** Sends {@link #ACTION_UPDATE} to this app's receivers. */
    public static void broadcastUpdateUi(Context context) {
        Intent intent = new Intent(ACTION_UPDATE);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
