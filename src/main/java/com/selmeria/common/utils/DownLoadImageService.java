package com.selmeria.common.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.selmeria.common.config.BaseConfig;

import java.io.File;

/**
 * Downloads one picture (run on ImageLoaderUtil's queue), keeps a copy in the temp picture folder,
 * tells the gallery about it and reports the result to the callback.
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
            File cached = Glide.with(context).asFile().load(url).submit().get();
            String name = System.currentTimeMillis() + ".jpg";
            File target = new File(BaseConfig.getTempPath(context, name));
            FileUtil.copyFile(cached.getAbsolutePath(), target.getAbsolutePath());
            FileUtil.updateToGallery(context, target);
            callBack.onDownLoadSuccess(target);
        } catch (Exception e) {
            LogUtils.e("DownLoadImageService", "download failed: " + e.getMessage());
            callBack.onDownLoadFailed();
        }
    }
}
