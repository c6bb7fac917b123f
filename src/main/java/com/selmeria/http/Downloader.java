/*
 * Downloads a URL into a local file asynchronously, using a LiteHttp client built in the
 * constructor and reporting the outcome through the caller's listener.
 */
package com.selmeria.http;

import android.content.Context;

import com.litesuits.http.LiteHttp;
import com.litesuits.http.impl.huc.HttpUrlClient;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.FileRequest;

import java.io.File;

public class Downloader {
    private LiteHttp mLiteHttp;

    public Downloader(Context context){
        initLiteHttp(context);
    }

    private void initLiteHttp(Context context) {
        if (mLiteHttp == null) {
            // The first build uses 10-second socket and connect timeouts, with debug logging,
            // statistics and network detection turned on.
            mLiteHttp = LiteHttp.build(context)
                    .setHttpClient(new HttpUrlClient())    // http请求客户端
                    .setDebugged(true)            // log输出开关
                    .setDoStatistics(true)                      // 统计功能开关
                    .setDetectNetwork(true)                     // 网络检测开关
                    .setSocketTimeout(10 * 1000)     // 网络超时时间
                    .setConnectTimeout(10 * 1000)    // 网络超时时间
                    .create();
        } else {
            mLiteHttp.getConfig()
                    .setSocketTimeout(5 * 1000)     // 网络超时时间
                    .setConnectTimeout(5 * 1000);   // 网络超时时间
        }
    }

    public void download(String url, File file, HttpListener<File> listener){
        FileRequest request = new FileRequest(url, file);
        request.setHttpListener(listener);
        // Returns at once; the request runs asynchronously, and results arrive only through the
        // listener set above.
        mLiteHttp.executeAsync(request);
    }
}
