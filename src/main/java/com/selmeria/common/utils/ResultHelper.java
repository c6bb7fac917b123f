/*
 * Pulls parts out of a JSON response made of a header object, carrying code and desc, and a body
 * object. Every getter parses the string again, and parse or lookup failures become null, 0 or an
 * empty string instead of exceptions.
 */
package com.selmeria.common.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端返回结果处理类<br/>
 *
 */
public class ResultHelper {
	private static final String TAG = ResultHelper.class.getSimpleName();

	public static JSONObject getHeader(String jsonString) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			return  jsonObject.getJSONObject("header");
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.e(TAG, "header was null");
		}
		return null;
	}
	
	/**
	 * Yields 0 for a missing header and for a missing or non-numeric code alike.
	 */
	public static int getCode(String jsonString){
		JSONObject jsonObject = getHeader(jsonString);
		if(jsonObject!=null)
			return jsonObject.optInt("code", 0);
		return 0;
	}
	
	public static String getDesc(String jsonString){
		JSONObject jsonObject = getHeader(jsonString);
		if(jsonObject!=null)
			return jsonObject.optString("desc", "");
		return "";
	}
	
	public static JSONObject getJSONObjectBody(String jsonString) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			return jsonObject.getJSONObject("body");
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.e(TAG, "body was null");
		}
		return null;
	}
	
	/**
	 * Returns body's object under key re-serialized as text; null if body, key or an object value
	 * is missing.
	 */
	public static String getContent(String jsonString, String key) {
		try {
			JSONObject body = getJSONObjectBody(jsonString);
			if(body!=null)
				return body.getJSONObject(key).toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Reads key from the top-level object, not from body.
	 */
	public static String getStringContent(String jsonString, String key) {
		try {
			JSONObject body = new JSONObject(jsonString);
			return body.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static JSONArray getArrayContent(String jsonString, String key) {
		try {
			JSONObject body = getJSONObjectBody(jsonString);
			if(body!=null)
				return body.getJSONArray(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
