/*
 * Converts an HTTP response body into an RxResult by reading it as text, parsing it as a JSON
 * object and choosing field names by whether a resultCode key is present; the finally block closes
 * the body even when reading fails.
 */
package com.selmeria.http.converter;

import com.selmeria.http.RxResult;
import com.selmeria.utils.LogX;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class JsonResponseBodyConverter implements Converter<ResponseBody, RxResult> {

    @Override
    public RxResult convert(ResponseBody body) throws IOException {
        RxResult result;
        try {
            String response = body.string();
            LogX.e("------------" + response);
            // Text that does not parse leaves this empty object, which falls into the code branch
            // and yields code 0, empty message and data, and success false.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = new RxResult();
            // Two response formats: resultCode/resultMsg (success = 1) or code/desc (success = 200)
            if (jsonObject.has("resultCode")) {
                result.code = jsonObject.optInt("resultCode");
                result.message = jsonObject.optString("resultMsg");
                result.data = jsonObject.optString("data");

                result.success = (result.code == 1);
            } else {
                result.code = jsonObject.optInt("code");
                result.message = jsonObject.optString("desc");
                result.data = jsonObject.optString("data");

                result.success = (result.code == 200);
            }

        } finally {
            body.close();
        }

        return result;
    }
}
