package com.selmeria.http.converter;

import com.selmeria.http.GsonUtil;
import com.selmeria.http.RxResult;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory of HttpManager's Retrofit: answers are read into RxResult by
 * JsonResponseBodyConverter (either envelope, resultCode/resultMsg or code/desc), and a @Body that
 * is not already a RequestBody is written as JSON with GsonUtil.
 */
public class JsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private JsonConverterFactory() {
    }

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    /** RxResult answers go through JsonResponseBodyConverter; other types are left to others. */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == RxResult.class) {
            return new JsonResponseBodyConverter();
        }
        return null;
    }

    /** Writes a @Body value as a UTF-8 JSON request body (a RequestBody is sent as it is by Retrofit). */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                return RequestBody.create(MEDIA_TYPE, GsonUtil.buildGson().toJson(value));
            }
        };
    }
}
