package com.selmeria.http;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * API描述文件
 */

public interface ApiService {
    /**
     * get请求
     *
     * @param url         {键入相应的URL}
     * @param params      {接口需要的参数}
     * @param accessToken {访问的Token}
     */
    @GET("{uri}")
    Call<RxResult> get(@Path(value = "uri", encoded = true) String url, @QueryMap(encoded = true) Map<String, Object> params, @Header("Authorization") String accessToken);

    /**
     * post请求
     * Body、QueryMap和@FieldMap (或者@PartMap) 都不能同时使用
     *
     * @param url    {键入相应的URL}
     * @param params {接口需要的参数}
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("{uri}")
    Call<RxResult> post(@Path(value = "uri", encoded = true) String url, @FieldMap Map<String, Object> params, @Header("Authorization") String accessToken);

    /**
     * post请求
     *
     * @param url    {键入相应的URL}
     * @param params {接口需要的参数}
     */
    @FormUrlEncoded
    @POST("{uri}")
    Call<RxResult> post(@Path(value = "uri", encoded = true) String url, @FieldMap Map<String, Object> params);

    /**
     * post请求
     *
     * @param url  {键入相应的URL}
     * @param body {请求体}
     */
    @POST("{uri}")
    Call<RxResult> postJson(@Path(value = "uri", encoded = true) String url, @Body RequestBody body, @Header("Authorization") String accessToken);

    /**
     * Same JSON post without an Authorization header. The path is inserted unescaped (encoded =
     * true), so it may contain slashes, and a leading slash replaces the base URL's path.
     */
    @POST("{uri}")
    Call<RxResult> postJson(@Path(value = "uri", encoded = true) String url, @Body RequestBody body);

    /**
     * Multipart post where each map key names one part. The values must already be RequestBody
     * instances; HttpManager.generateRequestBody builds them from strings.
     */
    @Multipart
    @POST("{uri}")
    Call<RxResult> postForm(@Path(value = "uri", encoded = true) String url, @PartMap Map<String, RequestBody> params, @Header("Authorization") String accessToken);

    /**
     * post请求
     * Body、QueryMap和@FieldMap (或者@PartMap) 都不能同时使用
     *
     * @param url    {键入相应的URL}
     * @param params {接口需要的参数}
     */
    @POST("{uri}")
    Call<RxResult> postQuery(@Path(value = "uri", encoded = true) String url, @QueryMap(encoded = true) Map<String, Object> params, @Header("Authorization") String accessToken);
}
