// Stand-in for the xuan HTTP library (no registry serves it): runs a request, answers on the main thread.
package com.xuan.xuanhttplibrary.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.xuan.xuanhttplibrary.okhttp.callback.AbstractCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** A built request; execute sends it and reports to the callback on the main thread. */
public class RequestCall {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    /** Sends the request in the background; the callback runs on the main thread. */
    public void execute(final AbstractCallback callback) {
        HttpUtils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final Object parsed;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + request.url());
                    }
                    parsed = callback.parse(body == null ? "" : body.string());
                } catch (Exception e) {
                    error(callback, call, e);
                    return;
                }
                MAIN.post(() -> callback.deliver(parsed));
            }
        });
    }

    private static void error(final AbstractCallback callback, final Call call, final Exception e) {
        MAIN.post(() -> callback.onError(call, e));
    }
}
