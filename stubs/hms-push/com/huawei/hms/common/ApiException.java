// Stand-in for Huawei HMS push (a Huawei phone service): no service is reached, so nothing connects and no token comes. A failed HMS call.
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
