// Stand-in for the xuan HTTP library (no registry serves it): the common part of the callbacks.
package com.xuan.xuanhttplibrary.okhttp.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xuan.xuanhttplibrary.okhttp.result.Result;

import okhttp3.Call;

/**
 * A request's callback. Both methods run on the main thread: onError for a failed transfer, a
 * status other than 2xx or an unreadable body; the subclass's onResponse otherwise.
 */
public abstract class AbstractCallback {

    public abstract void onError(Call call, Exception e);

    /** Parses the body on the calling (network) thread; returns what deliver gets. */
    public abstract Object parse(String body) throws Exception;

    /** Hands a parsed value to onResponse (on the main thread). */
    public abstract void deliver(Object parsed);

    /** Reads the envelope fields of body into result; returns the body's JSON object. */
    static JSONObject readEnvelope(String body, Result result) {
        JSONObject json = JSON.parseObject(body);
        if (json == null) {
            throw new IllegalArgumentException("empty body");
        }
        result.setResultCode(json.getIntValue("resultCode"));
        result.setResultMsg(json.getString("resultMsg"));
        result.setCurrentTime(json.getLongValue("currentTime"));
        return json;
    }
}
