/*
 * Builds one process-wide Retrofit stack and offers helper calls that post to server endpoints
 * through a generated ApiService. The first getInstance call constructs the singleton. That
 * constructor sets up a shared OkHttpClient with a header interceptor, 30-second timeouts and a
 * connection pool, then a Retrofit whose converter turns every response into an RxResult.
 * createBaseApi must run before loadData, sendRequest, sendRequestJson or loadRxData, because they
 * all go through apiService, which stays null until then.
 */
package com.selmeria.common.retrofit.client;

import com.selmeria.common.config.BaseConfig;
import com.selmeria.common.entity.User;
import com.selmeria.common.retrofit.client.converter.GsonUtil;
import com.selmeria.common.retrofit.service.ApiService;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.http.GoldLifeInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

public class RetrofitClient {

    private static final int DEFAULT_TIMEOUT = 30;
    private static OkHttpClient okHttpClient;

    private static String baseUrl = "http://ip.taobao.com/";
    private static Retrofit retrofit;

    private ApiService apiService;

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static RetrofitClient INSTANCE = new RetrofitClient();
    }

    public static RetrofitClient getInstance() {
        return RetrofitClient.SingletonHolder.INSTANCE;
    }

    private RetrofitClient() {
        this(BaseConfig.getBaseUrl());
    }

    /**
     * Overwrites the static baseUrl, client and Retrofit, so every later create call uses whatever
     * this constructor built last.
     */
    private RetrofitClient(String url) {
        RetrofitClient.baseUrl = url;
        LogUtils.d("RetrofitClient", url);
        // Every request gets a clientType header of Android through the interceptor built from
        // this map.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("clientType", "Android");
        GoldLifeInterceptor interceptor = new GoldLifeInterceptor(headerMap);

        // Keeps at most 8 idle connections, each evicted after 15 seconds unused.
        ConnectionPool connectionPool = new ConnectionPool(8, 15, TimeUnit.SECONDS);
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(connectionPool)
                .build();

        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(RxResultConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    public RetrofitClient createBaseApi() {
        this.apiService = create(ApiService.class);
        return this;
    }

    public Call<RxResult> loadData(String url, Map<String, String> param) {
        return apiService.rxPost(url, param);
    }

    /**
     * Serializes the map with Gson into a JSON body and posts it with the current user's
     * authorization value; sendRequestJson does the same for an already-built JSON string.
     */
    public Call<RxResult> sendRequest(String url, Map<String, Object> param) {
        String params = GsonUtil.buildGson().toJson(param);

        //根据转换成的json串, 转化成 body
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), params);
        return apiService.postJson(url, body, User.getInstance().getAuthorization());
    }

    public Call<RxResult> sendRequestJson(String url, String paramsJson) {
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), paramsJson);
        return apiService.postJson(url, body,User.getInstance().getAuthorization());
    }

    /**
     * Returns an Observable instead of a Call because the RxJava call adapter is registered on the
     * shared Retrofit.
     */
    public Observable<RxResult> loadRxData(String url, Map<String, String> param) {
        return apiService.rxJavaPost(url, param);
    }


    /**
     * 创建不同的retrofit请求
     *
     * @param service
     * @param <T>
     * @return
     */
    public <T> T create(final Class<T> service) {
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }

}
