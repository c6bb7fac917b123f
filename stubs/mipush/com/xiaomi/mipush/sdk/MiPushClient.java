// Stand-in for Xiaomi MiPush (a Xiaomi phone service): registration is accepted and nothing arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appID, String appKey) {
    }
}
