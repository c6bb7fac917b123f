/*
 * Retrofit converter that gives every body it builds the JSON media type and serializes non-String
 * values with the shared Gson from GsonUtil.
 */
package com.selmeria.common.retrofit.client;

import com.selmeria.common.retrofit.client.converter.GsonUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Writes a request-body parameter as JSON (a String is sent as it is).
 */
public class RxResultRequestBodyConverter implements Converter<Object, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(Object value) throws IOException {
        // Gson would quote and escape a String, so a String that already holds JSON is passed
        // through untouched.
        String json = value instanceof String ? (String) value : GsonUtil.buildGson().toJson(value);
        return RequestBody.create(MEDIA_TYPE, json);
    }
}
