/*
 * Builds and sends the app's HTTP calls through one lazily created Retrofit and OkHttpClient pair.
 * Each request helper creates a Call from ApiService with the user's access token. It then
 * computes a timestamp header tID and a signature header mID from the body or parameters. Those
 * headers are registered in the interceptor's per-request map under call.request() before the call
 * is enqueued. RxCallback variants go through doObservable, which turns network failures into
 * error codes and messages, while Callback variants enqueue directly.
 */
package com.selmeria.http;

import android.util.ArrayMap;

import com.selmeria.base.BaseApplication;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.common.utils.PreferenceUtils;
import com.selmeria.config.AppConfigGwy;
import com.selmeria.http.callback.HttpResultCallback;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.http.converter.JsonConverterFactory;
import com.selmeria.http.util.SecurityHelper;
import com.selmeria.utils.LogX;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Http管理者
 */

public class HttpManager {
    private static final String KEY_TIME_DIFFERENCE = "KEY_TIME_DIFFERENCE";

    /**
     * Cache of Retrofit proxies by interface, filled by getApi so that each interface is created
     * once.
     */
    public static Map<Class, Object> apis = new HashMap<>();

    private static Retrofit retrofit;
    /**
     * Built together with retrofit in init and shared by every request.
     */
    private static OkHttpClient client;

    private static GoldLifeInterceptor mInterceptor;

    private static String sBaseUrl = "";

    /**
     * 初始化
     */
    public static void init() {
        // The interceptor doubles as the once-only guard, so later calls keep the first client,
        // headers and base URL.
        if (mInterceptor == null) {
            mInterceptor = new GoldLifeInterceptor(AppConfigGwy.getHeader());
            //设置OkHttpClient的参数
            client = new OkHttpClient.Builder()
                    .addInterceptor(mInterceptor)  //配置 Header 信息拦截
                    .retryOnConnectionFailure(true)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            //设置Retrofit的参数
            retrofit = new Retrofit.Builder()
                    .baseUrl(sBaseUrl)
                    .client(client) //配置 OkHttpClient 参数
                    .addConverterFactory(JsonConverterFactory.create()) // JSON 转换器
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) // RxJava 转换器
                    .build();
        }
    }

    /**
     * 网络接口的动态代理
     *
     * @param cls 网络接口类
     * @param <T> 返回网络接口
     * @return 网络接口的实例
     */
    public static <T> T getApi(Class<T> cls) {
        T api;
        // Returns the cached proxy when present; otherwise ensures init has run, then creates and
        // caches a new proxy.
        if (apis.get(cls) != null) {
            api = (T) apis.get(cls);
            return api;
        }
        if (retrofit == null)
            init();
        api = retrofit.create(cls);
        apis.put(cls, api);
        return api;
    }

    /**
     * 获取系统当前时间的毫秒级时间戳
     *
     * @return 返回毫秒级时间戳 long
     */
    private static long sk_time_current_time_long() {

        //获取本地的服务器时间差
        long mTimeDifference = PreferenceUtils.getLong(BaseApplication.getInstance(), KEY_TIME_DIFFERENCE, 0L);
        //取得服务器时间
        return System.currentTimeMillis() + mTimeDifference;
    }

    /**
     * 最后都会调用 doObservable
     *
     * @param url      地址
     * @param json     json
     * @param callback 回调
     */
    public static void doPostJson(String url, String json, RxCallback callback) {
        // The JSON string is used unchanged as the body and is also signed for mID, so both carry
        // the same text.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<RxResult> call = HttpManager.getApi(ApiService.class).postJson(url, requestBody, LoginInfoBean.getInstance().getAccessToken());
        ArrayMap<String, String> header = new ArrayMap<>();
        // tID is the server-adjusted time in milliseconds: the local clock plus the stored
        // difference, e.g. 1,000,000 + 5,000 gives "1005000".
        header.put("tID", sk_time_current_time_long() + "");
        header.put("mID", SecurityHelper.generateSecurityKey(json, header.get("tID")));
        // getApi above has already forced init, so mInterceptor is set here. The headers must be
        // registered before doObservable enqueues the call, or the interceptor would find no entry
        // for this request.
        mInterceptor.getCallHeaderMap().put(call.request(),header);
        doObservable(call, callback);
    }

    /**
     * 最后都会调用 doObservable
     *
     * @param url      地址
     * @param params   参数
     * @param callback 回调
     */
    public static void doPostJson(String url, Map<String, Object> params, RxCallback callback) {
        // Parameters are serialised once with Gson, and that same string is both the body and the
        // input to the signature.
        String json = GsonUtil.buildGson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<RxResult> call = HttpManager.getApi(ApiService.class).postJson(url, requestBody, LoginInfoBean.getInstance().getAccessToken());
        ArrayMap<String, String> header = new ArrayMap<>();
        header.put("tID", sk_time_current_time_long() + "");
        header.put("mID", SecurityHelper.generateSecurityKey(json, header.get("tID")));
        mInterceptor.getCallHeaderMap().put(call.request(),header);
        doObservable(call, callback);
    }

    /**
     * 最后都会调用 doObservable
     *
     * @param url    地址
     * @param params 参数
     */
    public static void doPostForm(String url, Map<String, String> params, RxCallback callback) {
        // Each value becomes a multipart part; the signature is computed from the original string
        // map, not from the parts.
        Map<String, RequestBody> map = generateRequestBody(params);
        Call<RxResult> call = HttpManager.getApi(ApiService.class).postForm(url, map, LoginInfoBean.getInstance().getAccessToken());
        ArrayMap<String, String> header = new ArrayMap<>();
        header.put("tID", sk_time_current_time_long() + "");
        header.put("mID", SecurityHelper.generateSecurityKey(params, header.get("tID")));
        mInterceptor.getCallHeaderMap().put(call.request(),header);
        doObservable(call, callback);
    }

    /**
     * 把参数转换成 multipart 请求体，空值转为空字符串
     *
     * @param params 参数
     */
    private static Map<String, RequestBody> generateRequestBody(Map<String, String> params) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            requestBodyMap.put(key, RequestBody.create(MediaType.parse("multipart/form-data"), params.get(key) == null ? "" : params.get(key)));
        }
        return requestBodyMap;
    }

    public static void doPost(String url, Map<String, Object> params, RxCallback callback) {
        // A plain POST is sent as JSON, with the same signing as doPostJson.
        doPostJson(url, params, callback);
    }

    public static void doPostJson(String url, Map<String, Object> params, Callback<RxResult> callback) {
        String json = GsonUtil.buildGson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<RxResult> call = HttpManager.getApi(ApiService.class).postJson(url, requestBody, LoginInfoBean.getInstance().getAccessToken());
        ArrayMap<String, String> header = new ArrayMap<>();
        header.put("tID", sk_time_current_time_long() + "");
        header.put("mID", SecurityHelper.generateSecurityKey(json, header.get("tID")));
        mInterceptor.getCallHeaderMap().put(call.request(),header);
        // No HttpResultCallback wrapping here: the caller's Callback receives raw Retrofit
        // responses and failures.
        call.enqueue(callback);
    }

    public static void doPostQuery(String url, Map<String, Object> params, RxCallback callback) {
        // The parameters travel in the query string of a POST with no body, and mID is computed
        // from the same map.
        Call<RxResult> call = HttpManager.getApi(ApiService.class).postQuery(url, params, LoginInfoBean.getInstance().getAccessToken());
        ArrayMap<String, String> header = new ArrayMap<>();
        header.put("tID", sk_time_current_time_long() + "");
        header.put("mID", SecurityHelper.generateSecurityKey(params, header.get("tID")));
        mInterceptor.getCallHeaderMap().put(call.request(),header);
        doObservable(call, callback);
    }

    public static void doGet(String url, Map<String, Object> params, RxCallback callback) {
        // Parameters become query entries already treated as encoded, and mID is computed from the
        // map.
        Call<RxResult> call = HttpManager.getApi(ApiService.class).get(url, params, LoginInfoBean.getInstance().getAccessToken());
        ArrayMap<String, String> header = new ArrayMap<>();
        header.put("tID", sk_time_current_time_long() + "");
        header.put("mID", SecurityHelper.generateSecurityKey(params, header.get("tID")));
        mInterceptor.getCallHeaderMap().put(call.request(),header);
        doObservable(call, callback);
    }

    public static void doGet(String url, Map<String, Object> params, Callback<RxResult> callback) {
        Call<RxResult> call = HttpManager.getApi(ApiService.class).get(url, params, LoginInfoBean.getInstance().getAccessToken());
        ArrayMap<String, String> header = new ArrayMap<>();
        header.put("tID", sk_time_current_time_long() + "");
        header.put("mID", SecurityHelper.generateSecurityKey(params, header.get("tID")));
        mInterceptor.getCallHeaderMap().put(call.request(),header);
        // Same request as the RxCallback overload, but enqueued with the caller's Callback
        // directly.
        call.enqueue(callback);
    }

    /**
     * 整理接口的回调
     *
     * @param call     call
     * @param callback callback
     */
    public static void doObservable(Call<RxResult> call, final RxCallback callback) {

        // Returns without sending anything when there is no call, callback or activity, so the
        // callback never hears back.
        if (call == null) {
            return;
        }
        if (callback == null || callback.activity == null) {
            return;
        }

        // The activity and showDialog flag are handed to HttpResultCallback, which invokes the
        // three handlers below.
        HttpResultCallback<RxResult> result = new HttpResultCallback<RxResult>(callback.activity, call, callback.showDialog) {
            @Override
            public void onRxResponse(Call<RxResult> call1, RxResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onRxError(Call<RxResult> call1, int errorCode, String msg) {
                LogX.i("onRxError", errorCode + msg);
                callback.onError(errorCode, msg);
            }

            @Override
            public void onRxFailure(Call<RxResult> call1, Throwable e) {
                // Failures map to fixed codes. An unresolved host, a timeout and a refused
                // connection each get their own HttpResultCode. An HttpException passes on the
                // HTTP status and message, and anything else becomes NETWORK_CONNECTION_FAILED.
                if (e instanceof UnknownHostException) {
                    callback.onError(HttpResultCode.UNKNOWN_HOST_EXCEPTION, "无法解析该域名,请检查网络");
                    LogX.e("无法解析该域名");
                } else if (e instanceof SocketTimeoutException) {
                    callback.onError(HttpResultCode.SOCKET_TIMEOUT_EXCEPTION, "网络连接超时");
                    LogX.e("网络连接超时");
                } else if (e instanceof ConnectException) {
                    callback.onError(HttpResultCode.CONNECT_EXCEPTION, "网络连接异常");
                    LogX.e("网络连接异常");
                } else if (e instanceof HttpException) {
                    HttpException httpE = (HttpException) e;
                    // For example, a 404 response reaches the callback as code 404 with the
                    // response's status message.
                    callback.onError(httpE.response().code(), httpE.response().message());
                    LogX.e(httpE.response().code() + ":" + httpE.response().message());
                } else {
                    callback.onError(HttpResultCode.NETWORK_CONNECTION_FAILED, "网络连接失败");
                    LogX.e("网络连接失败");
                }
                e.printStackTrace();
            }
        };
        call.enqueue(result);
    }

    /**
     * 设置Url,必须在init之前调用
     *
     * @param baseUrl baseUrl
     */
    public static void setBaseUrl(String baseUrl) {
        // Only stores the value; it has no effect once Retrofit exists.
        sBaseUrl = baseUrl;
    }

}
