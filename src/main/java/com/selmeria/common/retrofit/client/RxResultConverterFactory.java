/*
 * Plugs RxResult decoding into Retrofit. The response converter ignores the declared type and
 * annotations, so every service method's reply body becomes an RxResult, while request bodies go
 * through RxResultRequestBodyConverter.
 */
package com.selmeria.common.retrofit.client;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class RxResultConverterFactory extends Converter.Factory {

    private RxResultConverterFactory() {
    }

    public static RxResultConverterFactory create() {
        return new RxResultConverterFactory();
    }


    /**
     * Never returns null, so Retrofit picks this factory for every response type before any
     * converter registered after it.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        return new RxResultResponseBodyConverter();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,Retrofit retrofit){
        return new RxResultRequestBodyConverter();
    }
}
