// Stand-in for the xuan HTTP library (no registry serves it): a small client on OkHttp 3.
package com.xuan.xuanhttplibrary.okhttp;

import com.xuan.xuanhttplibrary.okhttp.builder.GetBuilder;
import com.xuan.xuanhttplibrary.okhttp.builder.PostBuilder;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Entry of the IM HTTP client: {@code HttpUtils.get().url(u).params(p).build().execute(callback)}.
 * GET sends the params in the query, POST as a form; params with a null value are left out.
 */
public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static volatile Map<String, String> sHeaders = Collections.emptyMap();

    private HttpUtils() {
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostBuilder post() {
        return new PostBuilder();
    }

    /** Headers sent with every later request. */
    public static void setHeaders(Map<String, String> headers) {
        sHeaders = headers == null ? Collections.<String, String>emptyMap() : new LinkedHashMap<>(headers);
    }

    public static Map<String, String> getHeaders() {
        return sHeaders;
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }
}
