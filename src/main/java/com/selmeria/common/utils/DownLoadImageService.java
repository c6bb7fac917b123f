package com.selmeria.common.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Downloads one picture (run on ImageLoaderUtil's queue) and hands the downloaded file to the
 * callback, which keeps it where it wants.
 */
public class DownLoadImageService implements Runnable {
    private final Context context;
    private final String url;
    private final ImageDownLoadCallBack callBack;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.context = context;
        this.url = url;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        try {
            File file = Glide.with(context).asFile().load(url).submit().get();
            callBack.onDownLoadSuccess(file);
        } catch (Exception e) {
            LogUtils.e("DownLoadImageService", "download failed: " + e.getMessage());
            callBack.onDownLoadFailed();
        }
    }
}
