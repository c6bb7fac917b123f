package com.selmeria.common.retrofit.service;

import com.selmeria.common.retrofit.client.RxResult;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * API service
 *
 */
public interface ApiService {
    /**
     * 表单 post请求
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("{uri}")
    Call<RxResult> post(@Path(value = "uri", encoded = true) String uri, @FieldMap Map<String, Object> params, @Header("Authorization") String accessToken);

    /**
     * Retrofit+RxJava 表单 post请求
     */
    @FormUrlEncoded
    @POST("{uri}")
    Observable<RxResult> rxJavaPost(@Path(value = "uri", encoded = true) String uri, @FieldMap Map<String, String> data);


    /**
     * Retrofit 表单 post请求
     * 这种方式即能支持异步又能支持同步，缺点也是要为每个方法建立一个接口方法
     */
    @FormUrlEncoded
    @POST("{uri}")
    Call<RxResult> rxPost(@Path(value = "uri", encoded = true) String uri, @FieldMap Map<String, String> data);

    /**
     * Retrofit_提交json post请求
     * 这种方式即能支持异步又能支持同步，缺点也是要为每个方法建立一个接口方法
     */
    @POST("{uri}")
    Call<RxResult> postJson(@Path(value = "uri", encoded = true) String uri, @Body RequestBody route, @Header("Authorization") String accessToken);

}
