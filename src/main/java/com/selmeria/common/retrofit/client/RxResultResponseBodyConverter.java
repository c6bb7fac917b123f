/*
 * Reads the whole response body as text, copies code, success, desc and data from its top-level
 * JSON into a new RxResult, and closes the body afterwards.
 */
package com.selmeria.common.retrofit.client;

import com.selmeria.common.utils.LogUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class RxResultResponseBodyConverter implements Converter<ResponseBody, RxResult> {

    @Override
    public RxResult convert(ResponseBody value) throws IOException {
        RxResult result;
        try {
            String response = value.string();
            LogUtils.i("RxResultResponseBodyConverter", "response = " + response);
            JSONObject resultJsonObject = new JSONObject();
            // Unparseable text leaves the empty object in place, giving code 0, success false and
            // empty desc and data instead of an error.
            try {
                resultJsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = new RxResult();
            result.success = resultJsonObject.optBoolean(RxResult.SUCCESS);
            result.code = resultJsonObject.optInt(RxResult.CODE);
            result.desc = resultJsonObject.optString(RxResult.DESC);
            // A nested object or array is stored as its JSON text; for example,
            // {"code":200,"data":{"id":7}} yields data {"id":7}.
            result.data = resultJsonObject.optString(RxResult.DATA);
        } finally {
            // Runs even when reading the body throws, so the body is closed on every path.
            value.close();
        }
        return result;
    }
}
