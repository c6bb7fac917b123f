// Stand-in for the cloud-storage upload SDK (its service cannot be reached here): uploads a file as a multipart POST (fields token, key, file) on OkHttp to the URL in the system property stub.qiniu.url (by default the stand-in server's http://127.0.0.1:8098/qiniu/upload); an HTTP 200 answer is a successful upload.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Uploads files to the upload URL, one request per file. */
public final class UploadManager {

    /** The system property naming the upload URL. */
    private static final String URL_PROPERTY = "stub.qiniu.url";

    /** The upload URL used when the property is unset: the stand-in server's path. */
    private static final String DEFAULT_URL = "http://127.0.0.1:8098/qiniu/upload";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public UploadManager() {
    }

    /**
     * Uploads {@code file} under {@code key} on a background thread and then calls
     * {@code handler} on the main thread.
     */
    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler handler, final UploadOptions options) {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                final ResponseInfo info = syncPut(file, key, token, options);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, info, info.response);
                    }
                });
            }
        }, "upload-" + key);
        worker.setDaemon(true);
        worker.start();
    }

    /** Uploads {@code file} under {@code key}, blocking until the server has answered. */
    public ResponseInfo syncPut(File file, String key, String token, UploadOptions options) {
        if (file == null || !file.isFile()) {
            return new ResponseInfo(-1, key, null, "no such file: " + file);
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (token != null) form.addFormDataPart("token", token);
        if (key != null) form.addFormDataPart("key", key);
        form.addFormDataPart("file", key != null ? key : file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        Request request = new Request.Builder()
                .url(System.getProperty(URL_PROPERTY, DEFAULT_URL))
                .post(form.build())
                .build();
        try (Response answer = CLIENT.newCall(request).execute()) {
            String body = answer.body() == null ? "" : answer.body().string();
            JSONObject json = null;
            try {
                json = new JSONObject(body);
            } catch (JSONException notJson) {
                // the status alone decides; a non-JSON answer leaves response null
            }
            return new ResponseInfo(answer.code(), key, json,
                    answer.code() == 200 ? null : "HTTP " + answer.code() + " " + answer.message());
        } catch (IOException e) {
            return new ResponseInfo(-1, key, null, e.toString());
        }
    }
}
