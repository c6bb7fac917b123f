// Stand-in for the WeChat OpenSDK (talks to the WeChat app on a phone; no WeChat app is here): the link to WeChat.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    /** Reads a request or answer WeChat sent in the intent; false when the intent holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean isWXAppInstalled();
}
