/*
 * Holds the success flag, error code, message and result text from a JSON reply; parse fills these
 * fields from a string.
 */
package com.selmeria.http;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResponse {
    boolean success;
    int errorCode;
    String errorMessage;
    String result;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns null for null or empty text and for text that is not a JSON object. Missing fields
     * fall back to false, 0 and empty strings.
     */
    public static HttpResponse parse(String json) {
        if (!TextUtils.isEmpty(json)) {
            HttpResponse response = null;
            try {
                JSONObject jsonObject = new JSONObject(json);
                response = new HttpResponse();
                response.setSuccess(jsonObject.optBoolean("success"));
                // optInt already yields an int, so the string round trip keeps the value;
                // {"errorCode":7} gives 7.
                response.setErrorCode(Integer.parseInt(jsonObject.optInt("errorCode") + ""));
                response.setErrorMessage(jsonObject.optString("errorMessage"));
                // A nested object or array under result is kept as its JSON text.
                response.setResult(jsonObject.optString("result"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return response;
        }
        return null;
    }
}
