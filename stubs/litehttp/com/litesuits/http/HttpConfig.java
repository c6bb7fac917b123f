// Stand-in for LiteHttp (not served by a registry): the client's settings; setters chain.
package com.litesuits.http;

import android.content.Context;

import com.litesuits.http.impl.huc.HttpUrlClient;

/** Settings of a {@link LiteHttp}; {@link #create()} makes the client. */
public class HttpConfig {
    final Context context;
    HttpUrlClient httpClient = new HttpUrlClient();
    boolean debugged;
    boolean doStatistics;
    boolean detectNetwork;
    int socketTimeout = 20 * 1000;
    int connectTimeout = 20 * 1000;

    HttpConfig(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public HttpConfig setHttpClient(HttpUrlClient httpClient) {
        this.httpClient = httpClient;
        return this;
    }

    /** Logs each request when true. */
    public HttpConfig setDebugged(boolean debugged) {
        this.debugged = debugged;
        return this;
    }

    /** Accepted; this stand-in keeps no statistics. */
    public HttpConfig setDoStatistics(boolean doStatistics) {
        this.doStatistics = doStatistics;
        return this;
    }

    /** Fails a request at once when the device reports no network. */
    public HttpConfig setDetectNetwork(boolean detectNetwork) {
        this.detectNetwork = detectNetwork;
        return this;
    }

    public HttpConfig setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
        return this;
    }

    public HttpConfig setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public LiteHttp create() {
        return new LiteHttp(this);
    }
}
