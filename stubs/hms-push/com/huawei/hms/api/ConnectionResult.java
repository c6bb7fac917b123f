// Stand-in for Huawei HMS push (a Huawei phone service): no service is reached, so nothing connects and no token comes. Why a connection failed.
package com.huawei.hms.api;

public class ConnectionResult {
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
