// Stand-in for the WeChat OpenSDK (talks to the WeChat app on a phone; no WeChat app is here): makes the link to WeChat. With no WeChat app, no intent holds anything from it, so handleIntent always answers false and calls no handler.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }
        };
    }
}
