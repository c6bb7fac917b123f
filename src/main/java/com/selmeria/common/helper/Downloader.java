/*
 * Wraps one LiteHttp client configured with HttpUrlClient, debug output, statistics, network
 * detection and 10-second socket and connect timeouts, and uses it to download a URL into a file
 * asynchronously. Each Downloader builds its own client in the constructor.
 */
package com.selmeria.common.helper;

import android.content.Context;

import com.litesuits.http.LiteHttp;
import com.litesuits.http.impl.huc.HttpUrlClient;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.FileRequest;

import java.io.File;

public class Downloader {

    private LiteHttp mLiteHttp;

    public Downloader(Context context) {
        initLiteHttp(context);
    }

    private void initLiteHttp(Context context) {
        // init LiteHttp instance.

        if (mLiteHttp == null) {
            mLiteHttp = LiteHttp.build(context)
                    .setHttpClient(new HttpUrlClient()).setDebugged(true)
                    .setDoStatistics(true)
                    .setDetectNetwork(true)
                    .setSocketTimeout(10 * 1000)
                    .setConnectTimeout(10 * 1000)
                    .create();
        } else {
            mLiteHttp.getConfig()
                    .setSocketTimeout(5000)
                    .setConnectTimeout(5000);
        }
    }

    /**
     * Returns at once. Progress, completion and failure all reach the caller only through
     * listener, and the file is written to targetFile.
     */
    public void download(String url, File targetFile, HttpListener<File> listener) {
        FileRequest request = new FileRequest(url, targetFile);
        request.setHttpListener(listener);
        mLiteHttp.executeAsync(request);
    }
}
