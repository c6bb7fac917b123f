/*
 * Holds one decoded server reply: JsonResponseBodyConverter fills code, message, data and success,
 * and callers read the payload back through Gson or org.json when they need it. Because data stays
 * a raw JSON string, each getData, getList or convertBody2Json call parses it again.
 */
package com.selmeria.http;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RxResult {
    public static final String CODE = "code";
    public static final String MESSAGE = "desc";
    public static final String DATA = "data";
    public int code;

    public String message;
    public String desc;
    public String data;

    /**
     * Expects an array class such as Foo[].class and returns a mutable ArrayList; if Gson throws,
     * arr keeps the empty array it started with, so the result is an empty list.
     */
    public static <T> List<T> getList(String json, Class<T[]> clazz) {
        T[] arr = (T[]) new ArrayList<T>().toArray();
        try {
            arr = GsonUtil.buildGson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<T>(Arrays.asList(arr));
    }

    public boolean success;

    /**
     * The converter fills message from either resultMsg or desc, so desc is read only when message
     * is null or empty, as with a Gson-built error body.
     */
    public String getMessage() {
        if (TextUtils.isEmpty(message)) {
            return desc;
        } else {
            return message;
        }
    }

    public <T> T getData(Class<T> clazz) {
        // The literal "null" counts as absent because Android's JSONObject.optString turns a JSON
        // null into that text; a missing key gives "", which is also rejected.
        if (!TextUtils.isEmpty(data) && !"null".equals(data)) {
            return GsonUtil.buildGson().fromJson(data, clazz);
        } else {
            return null;
        }
    }

    public <T> List<T> getList(Class<T[]> clazz) {
        if (!TextUtils.isEmpty(data) && !"null".equals(data)) {
            return getList(data, clazz);
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * A data string that is not a JSON object yields an empty JSONObject instead of an exception;
     * convertBody2JsonArray does the same for arrays.
     */
    public JSONObject convertBody2Json() {
        JSONObject resultJson = new JSONObject();
        try {
            resultJson = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultJson;
    }

    public JSONArray convertBody2JsonArray() {
        JSONArray resultJson = new JSONArray();
        try {
            resultJson = new JSONArray(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultJson;
    }

    public int getCode() {
        return code;
    }

    /**
     * The converter maps resultCode and resultMsg into code and message, not into these fields.
     */
    private int resultCode;
    private String resultMsg;
    private long currentTime;

    public long getCurrentTime() {
        return currentTime;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    /**
     * True for code 1 in the resultCode format or code 200 in the code format.
     */
    public boolean isSuccess() {
        return success;
    }
}
