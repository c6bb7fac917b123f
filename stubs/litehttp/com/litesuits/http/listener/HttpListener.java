// Stand-in for LiteHttp (not served by a registry): callbacks of one request; every method is a no-op
// meant to be overridden.
package com.litesuits.http.listener;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

/** Told of a request's start, download progress and outcome. */
public class HttpListener<T> {
    private final boolean runOnUiThread;
    private final boolean readingNotify;
    private final boolean uploadingNotify;

    /** Callbacks on the main thread, no progress. */
    public HttpListener() {
        this(true, false, false);
    }

    /**
     * @param runOnUiThread   deliver the callbacks on the main thread
     * @param readingNotify   report download progress through onLoading
     * @param uploadingNotify report upload progress (this stand-in uploads nothing)
     */
    public HttpListener(boolean runOnUiThread, boolean readingNotify, boolean uploadingNotify) {
        this.runOnUiThread = runOnUiThread;
        this.readingNotify = readingNotify;
        this.uploadingNotify = uploadingNotify;
    }

    public boolean isRunOnUiThread() {
        return runOnUiThread;
    }

    public boolean isReadingNotify() {
        return readingNotify;
    }

    public boolean isUploadingNotify() {
        return uploadingNotify;
    }

    public void onStart(AbstractRequest<T> request) {
    }

    public void onSuccess(T data, Response<T> response) {
    }

    public void onFailure(HttpException e, Response<T> response) {
    }

    public void onCancel(T data, Response<T> response) {
    }

    /** Download progress: {@code len} of {@code total} bytes (total is -1 when unknown). */
    public void onLoading(AbstractRequest<T> request, long total, long len) {
    }
}
