/*
 * Uploads a chat message's local file with one shared OkHttpClient. It first checks the file and
 * the upload address, then posts a multipart form asynchronously. Failures are posted to the main
 * thread through MAIN, as is the parsed JSON answer, so the response is never called on the
 * caller's stack or the network thread. Only on success is the message changed: its content
 * becomes the returned address and it is marked uploaded.
 */
package com.sk.weichat.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.AppConfig;
import com.sk.weichat.bean.UserStatus;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.ui.base.CoreManager;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the file of a chat message (image, voice, video, file) to the IM server's upload
 * address. The server answers in the usual envelope with data.url, the file's address.
 */
public class AmazonS3Utils {
    /**
     * One client is shared by all uploads, so they reuse its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Every outcome, early failures included, is posted here, so the response always runs later on
     * the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Posts the file at the message's filePath as multipart form (userId, toUserId, access_token,
     * file). On success the message's content becomes the file's address and it is marked
     * uploaded; the response is told on the main thread either way.
     */
    public static void upload(Context context, String loginUserId, String toUserId, ChatMessage message,
                              UploadEngine.ImFileUploadResponse response) {
        String path = message.getFilePath();
        File file = TextUtils.isEmpty(path) ? null : new File(path);
        AppConfig config = CoreManager.requireConfig(context);
        // The file is checked before the config, so a missing file is reported even when no config
        // exists.
        if (file == null || !file.exists()) {
            MAIN.post(() -> response.onFailure("file not found: " + path, message));
            return;
        }
        if (config == null || TextUtils.isEmpty(config.uploadUrl)) {
            MAIN.post(() -> response.onFailure("no upload address", message));
            return;
        }
        UserStatus status = CoreManager.getSelfStatus(context);
        MultipartBody.Builder body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("userId", String.valueOf(loginUserId))
                .addFormDataPart("toUserId", String.valueOf(toUserId))
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // The token is sent only when a status with a token exists; otherwise the form goes
        // without it.
        if (status != null && status.accessToken != null) {
            body.addFormDataPart("access_token", status.accessToken);
        }
        Request request = new Request.Builder()
                .url(config.uploadUrl + "UploadFileServlet")
                .post(body.build())
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> response.onFailure(String.valueOf(e.getMessage()), message));
            }

            @Override
            public void onResponse(Call call, Response httpResponse) throws IOException {
                String url = null;
                // This is the reason kept when the answer is not 2xx or has no body, for example
                // "upload failed: HTTP 500".
                String error = "upload failed: HTTP " + httpResponse.code();
                if (httpResponse.isSuccessful() && httpResponse.body() != null) {
                    try {
                        JSONObject json = JSON.parseObject(httpResponse.body().string());
                        JSONObject data = json.getJSONObject("data");
                        // Success needs resultCode 1 and a data object. A missing or empty url
                        // still ends as a failure at the check below.
                        if (json.getIntValue("resultCode") == 1 && data != null) {
                            url = data.getString("url");
                        }
                        // resultMsg replaces the reason even on success, but it is only used when
                        // no address came back. When the field is absent, the reason becomes null.
                        error = json.getString("resultMsg");
                    } catch (RuntimeException e) {
                        // A malformed JSON answer ends here and is reported as a failure.
                        error = "upload answer unreadable";
                    }
                }
                // Closing releases the connection back to the client's pool.
                httpResponse.close();
                final String fileUrl = url;
                final String reason = error;
                MAIN.post(() -> {
                    if (TextUtils.isEmpty(fileUrl)) {
                        response.onFailure(reason, message);
                    } else {
                        message.setContent(fileUrl);
                        message.setUpload(true);
                        // 100 marks the upload progress as complete for anything that displays it.
                        message.setUploadSchedule(100);
                        response.onSuccess(fileUrl, message);
                    }
                });
            }
        });
    }
}
