// Stand-in for LiteHttp (not served by a registry): the HTTP client, here on OkHttp 3.
package com.litesuits.http.impl.huc;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/** Performs the GET of a request with OkHttp and the configured timeouts. */
public class HttpUrlClient {

    /** Opens {@code url}; the caller reads and closes the response. */
    public Response get(String url, int connectTimeoutMs, int socketTimeoutMs) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(socketTimeoutMs, TimeUnit.MILLISECONDS)
                .build();
        return client.newCall(new Request.Builder().url(url).get().build()).execute();
    }
}
