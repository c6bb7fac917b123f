/*
 * Holds one decoded server reply: an integer code, a description and the data payload kept as raw
 * JSON text. The typed getters re-parse that text through convertBody2Json on every call. They
 * turn any JSON error into a default value rather than an exception, so callers cannot tell a
 * missing key from a real empty, zero or false value.
 */
package com.selmeria.common.retrofit.client;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//请求结果封装
public class RxResult {
    /**
     * Filled by RxResultResponseBodyConverter; isSuccess reads only code, not success.
     */
    public int code;
    public boolean success;
    public String desc;
    public String data;

    public static final String SUCCESS = "success";
    public static final String CODE = "code";
    public static final String DESC = "desc";
    public static final String DATA = "data";

    /**
     * For data {"name":"a","n":3}, getStringContent("name") returns a and getIntContent("n")
     * returns 3. A missing key gives "", 0 or false from the three scalar getters.
     */
    public String getStringContent(String key) {
        try {
            return convertBody2Json().getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public int getIntContent(String key) {
        try {
            return convertBody2Json().getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public boolean getBoolContent(String key) {
        try {
            return convertBody2Json().getBoolean(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Returns an empty JSONObject when data is not JSON object text, for example when it holds an
     * array.
     */
    public JSONObject convertBody2Json() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public JSONArray convertBody2JsonArray() {
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = new JSONArray(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Returns null when the key is absent or holds something other than an array; getObjectContent
     * does the same for objects.
     */
    public JSONArray getArrayContent(String key) {
        try {
            JSONObject jsonObject = convertBody2Json();
            if (jsonObject != null) {
                return jsonObject.getJSONArray(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public JSONObject getObjectContent(String key) {
        try {
            JSONObject jsonObject = convertBody2Json();
            if (jsonObject != null) {
                return jsonObject.getJSONObject(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike convertBody2JsonArray, which falls back to an empty array, this returns null when
     * data is not a JSON array.
     */
    public JSONArray getArrayBody() {
        try {
            return new JSONArray(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getCode() {
        return this.code;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getStringBody() {
        return this.data;
    }

    /**
     * Success means code 200 only; code 0 from an unparseable reply counts as failure.
     */
    public boolean isSuccess() {
        return 200 == this.code;
    }
}
