// Stand-in for LiteHttp (not served by a registry): runs requests on a background thread with OkHttp
// and tells the request's listener (on the main thread if it asks).
package com.litesuits.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

/** The HTTP client made by {@code LiteHttp.build(context)...create()}. */
public class LiteHttp {
    /**
     * Runs each request on a shared cached thread pool and reports start, progress, success,
     * cancel or failure to the request's listener, posting the call to the main thread when the
     * listener asks for that.
     */
    private static final String TAG = "LiteHttp";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final HttpConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    LiteHttp(HttpConfig config) {
        this.config = config;
    }

    /** Starts the settings of a new client. */
    public static HttpConfig build(Context context) {
        return new HttpConfig(context);
    }

    /** The live settings; later changes apply to later requests. */
    public HttpConfig getConfig() {
        return config;
    }

    /** Runs the request in the background; the outcome goes to its listener. */
    public <T> void executeAsync(final AbstractRequest<T> request) {
        final HttpListener<T> listener = request.getHttpListener();
        deliver(listener, () -> listener.onStart(request));
        EXECUTOR.execute(() -> execute(request, listener));
    }

    private <T> void execute(AbstractRequest<T> request, HttpListener<T> listener) {
        Response<T> response = new Response<>(request);
        if (config.debugged) {
            Log.d(TAG, "GET " + request.getUri());
        }
        try {
            if (config.detectNetwork && !isConnected()) {
                throw new HttpException("network unavailable");
            }
            // Every request goes out as a GET through the client's get call, whatever method the
            // request names, unlike LiteHttp, which also sends POST and other methods.
            try (okhttp3.Response r = config.httpClient.get(request.getUri(), config.connectTimeout, config.socketTimeout)) {
                response.setHttpStatus(r.code());
                if (!r.isSuccessful()) {
                    throw new HttpException("HTTP " + r.code());
                }
                ResponseBody body = r.body();
                long total = body == null ? -1 : body.contentLength();
                T result;
                try (InputStream in = body == null ? new java.io.ByteArrayInputStream(new byte[0]) : body.byteStream()) {
                    result = request.readBody(in, total, (t, len) -> {
                        if (listener != null && listener.isReadingNotify()) {
                            deliver(listener, () -> listener.onLoading(request, t, len));
                        }
                    });
                }
                response.setResult(result);
                if (request.isCancelled()) {
                    deliver(listener, () -> listener.onCancel(result, response));
                } else {
                    deliver(listener, () -> listener.onSuccess(result, response));
                }
            }
        } catch (Exception e) {
            HttpException he = e instanceof HttpException ? (HttpException) e : new HttpException(e);
            response.setException(he);
            if (config.debugged) {
                Log.w(TAG, "failed: " + request.getUri(), he);
            }
            deliver(listener, () -> listener.onFailure(he, response));
        }
    }

    private boolean isConnected() {
        if (config.context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) config.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void deliver(HttpListener<?> listener, Runnable call) {
        if (listener == null) {
            return;
        }
        if (listener.isRunOnUiThread()) {
            mainHandler.post(call);
        } else {
            call.run();
        }
    }
}
