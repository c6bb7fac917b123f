// Stand-in for the cloud-storage upload SDK (its service cannot be reached here): the result of one upload — the HTTP status, the server's JSON answer, or the error.
package com.qiniu.android.http;

import org.json.JSONObject;

/** What one upload ended with. */
public final class ResponseInfo {

    /** The server's JSON answer to the upload (null when there was none or it was no JSON object). */
    public final JSONObject response;

    private final int statusCode;
    private final String key;
    private final String error;

    /**
     * @param statusCode the HTTP status, or -1 when no answer came
     * @param key        the key the file was uploaded under
     * @param response   the server's JSON answer, or null
     * @param error      what went wrong, or null
     */
    public ResponseInfo(int statusCode, String key, JSONObject response, String error) {
        this.statusCode = statusCode;
        this.key = key;
        this.response = response;
        this.error = error;
    }

    /** True when the server took the file (HTTP 200). */
    public boolean isOK() {
        return statusCode == 200;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", key:" + key + ", error:" + error + ", response:" + response + "}";
    }
}
