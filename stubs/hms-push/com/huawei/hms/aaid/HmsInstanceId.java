// Stand-in for Huawei HMS push (a Huawei phone service): no service is reached, so nothing connects and no token comes. The push token source.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** No HMS here: the token is empty. */
    public String getToken(String appId, String scope) throws ApiException {
        return "";
    }
}
