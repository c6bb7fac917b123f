/*
 * Adds headers to every OkHttp request. One set is shared, given at construction or through
 * putHeader. Another is per request: callers register it in a map keyed by the Request before the
 * call runs. intercept copies the request, appends both sets, logs it when LogX.isDebug is on and
 * passes the result down the chain. The per-request map holds its keys weakly and synchronizes its
 * put, get and remove.
 */
package com.selmeria.http;

import android.util.ArrayMap;
import android.util.Log;

import com.selmeria.utils.LogX;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * OkHttp的全局公共参数
 */

public class GoldLifeInterceptor implements Interceptor {

    private static final String TAG = "GoldLifeInterceptor";
    /**
     * Headers added to every request; changes through putHeader affect requests intercepted
     * afterwards.
     */
    private Map<String, String> headerMap = new HashMap<>();

    /**
     * Per-request headers keyed by Request. Weak keys let entries be collected along with their
     * request. The overridden methods lock on the map, so callers on other threads can put while
     * the interceptor reads.
     */
    private WeakHashMap<Request, ArrayMap<String, String>> mCallHeaderMap = new WeakHashMap<Request, ArrayMap<String, String>>() {
        @Override
        public synchronized ArrayMap<String, String> put(Request key, ArrayMap<String, String> value) {
            return super.put(key, value);
        }

        @Override
        public synchronized ArrayMap<String, String> get(Object key) {
            return super.get(key);
        }

        @Override
        public synchronized ArrayMap<String, String> remove(Object key) {
            return super.remove(key);
        }
    };

    public GoldLifeInterceptor(Map<String, String> headers) {
        if (headers != null && !headers.isEmpty()) {
            headerMap.putAll(headers);
        }
    }

    public void putHeader(String key, String value) {
        headerMap.put(key, value);
    }

    public String getHeader(String key) {
        return headerMap.get(key);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        Request.Builder requestBuilder = request.newBuilder();
        // addHeader appends rather than replaces, so a name already on the request or present in
        // both maps is sent more than once.
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            //这里将全局公共参数(headerMap)添加到Header中
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        // Looked up with the request as it entered the chain, before rebuilding. Per-request
        // headers are found only when that object matches the key the caller stored.
        ArrayMap<String, String> arrayMap = mCallHeaderMap.get(request);
        if (arrayMap != null && !arrayMap.isEmpty()) {
            for (Map.Entry<String, String> entry : arrayMap.entrySet()) {
                //这里将该请求单独的参数添加到Header中
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        request = requestBuilder.build();
        if (LogX.isDebug)
            logRequest(request);
        return chain.proceed(request);
    }

    /**
     * 打印请求结果
     *
     * @param request
     */
    private void logRequest(Request request) {
        try {
            String url = request.url().toString();
            String method = request.method();
            LogX.e(TAG, String.format(Locale.getDefault(), "Sending %s request [url = %s]", method, url));
            if ("POST".equals(method))
                printParams(request.body());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void printParams(RequestBody body) {
        // able to read request params once only，use a new buffer to print params
        RequestBody copy = body;
        // The body is written into a separate Buffer and read from there. UTF-8 is used unless the
        // content type names a charset.
        Buffer buffer = new Buffer();
        try {
            copy.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }

            String params = buffer.readString(charset);
            Log.e(TAG, "请求参数： | " + params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印响应数据
     *
     * @param response 响应
     * @param tookNs   耗时（纳秒）
     */
    private void logResponse(Response response, long tookNs) {
        try {
            String url = response.request().url().toString();
            // Converts nanoseconds to milliseconds; for example, 2,500,000 ns prints as 2.5ms.
            double time = tookNs / 1e6d;
            LogX.d(TAG, String.format(Locale.getDefault(), "Received response for [url = %s] in %.1fms", url, time));
            LogX.d(TAG, String.format(Locale.CHINA, "Received response is %s ,message[%s],code[%d]", response.isSuccessful() ? "success" : "fail", response.message(), response.code()));
            LogX.d(TAG, "Received headers is " + response.headers().toString());
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE makes the source buffer the whole body. Reading from a
            // clone leaves the buffered bytes for whoever consumes the response next.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset charset = Charset.defaultCharset();
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            LogX.d(TAG, String.format("Received response  --- [%s]", buffer.clone().readString(charset)));
        } catch (Exception e) {
            e.printStackTrace();
            LogX.d(TAG, "Response Exception", e);
        }
    }

    public WeakHashMap<Request, ArrayMap<String, String>> getCallHeaderMap() {
        return mCallHeaderMap;
    }
}
