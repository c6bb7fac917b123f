/*
 * Uploads one local file as a multipart form carrying the access token and user id. The request
 * runs on its own thread, and the JSON reply is read as success only when resultCode is 1 and a
 * data object is present. Either outcome is delivered on the main thread.
 */
package com.sk.weichat.ui.mucfile;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.MyApplication;
import com.sk.weichat.ui.base.CoreManager;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件上传：把一个本地文件以 multipart 表单传到 IM 的上传地址（uploadUrl + "upload/UploadServlet"），
 * 回答的 data 里有 url 和 fileId。结果在主线程回调。
 */
public class UploadingHelper {

    /** 上传结果 */
    public interface OnUpFileListener {
        /** 上传成功：文件的地址和编号 */
        void onSuccess(String url, String fileId);

        /** 上传失败：原因和文件名 */
        void onFailure(String error, String fileId);
    }

    /**
     * One client shared by all uploads so connections are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void upfile(String accessToken, String userId, File file, OnUpFileListener listener) {
        // Created on the caller's thread, bound to the main looper so the callbacks land on the
        // main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        String url = CoreManager.requireConfig(MyApplication.getApplication()).uploadUrl + "upload/UploadServlet";
        // A null token or user id is sent as an empty field rather than left out of the form.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("access_token", accessToken == null ? "" : accessToken)
                .addFormDataPart("userId", userId == null ? "" : userId)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        new Thread(() -> {
            String error;
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                // A parse error or a missing body throws and is reported as "上传失败".
                JSONObject result = JSON.parseObject(response.body().string());
                if (result != null && result.getIntValue("resultCode") == 1 && result.getJSONObject("data") != null) {
                    JSONObject data = result.getJSONObject("data");
                    String fileUrl = data.getString("url");
                    String fileId = data.getString("fileId");
                    handler.post(() -> listener.onSuccess(fileUrl, fileId));
                    return;
                }
                // Uses the server's resultMsg when the reply parsed but was not a success; this
                // may be null when the server sends none.
                error = result == null ? "上传失败" : result.getString("resultMsg");
            } catch (Exception e) {
                error = "上传失败";
            }
            String msg = error;
            // The second argument is the file's name, not a server file id.
            handler.post(() -> listener.onFailure(msg, file.getName()));
        }).start();
    }
}
