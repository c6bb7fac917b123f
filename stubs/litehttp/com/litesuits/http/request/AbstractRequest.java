// Stand-in for LiteHttp (not served by a registry): a request and the listener told of it.
package com.litesuits.http.request;

import com.litesuits.http.listener.HttpListener;

import java.io.IOException;
import java.io.InputStream;

/** A GET of {@code url} whose body becomes a {@code T}. */
public abstract class AbstractRequest<T> {
    private final String url;
    private HttpListener<T> httpListener;
    private volatile boolean cancelled;

    protected AbstractRequest(String url) {
        this.url = url;
    }

    public String getUri() {
        return url;
    }

    public HttpListener<T> getHttpListener() {
        return httpListener;
    }

    public AbstractRequest<T> setHttpListener(HttpListener<T> listener) {
        this.httpListener = listener;
        return this;
    }

    /** Stops the request; the listener gets onCancel instead of a result. */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Turns the response body into the result; {@code progress} is told of each chunk read. */
    public abstract T readBody(InputStream body, long total, Progress progress) throws IOException;

    /** Progress of reading a body. */
    public interface Progress {
        void onRead(long total, long len);
    }
}
