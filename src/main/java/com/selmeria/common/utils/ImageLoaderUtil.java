/*
 * Lazily created singleton that runs queued work on one background thread and loads images into
 * views through ImageUtil. Download tasks go through onDownLoad into the same queue. loadImage
 * places a bitmap or an error drawable on the view when ImageUtil calls back.
 */
package com.selmeria.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.selmeria.common.R;
import com.selmeria.common.view.RoundImageView;
import com.selmeria.utils.imageutil.ImageUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoaderUtil {
    /**
     * Created on first use by runOnQueue and shared by every caller, since the field is static.
     */
    private static ExecutorService singleExecutor;
    private static ImageLoaderUtil instance = null;

    public static ImageLoaderUtil getInstance() {
        if (null == instance) {
            synchronized (ImageLoaderUtil.class) {
                if (null == instance) {
                    instance = new ImageLoaderUtil();
                }
            }
        }
        return instance;
    }
    /**
     * A single-thread executor runs submitted tasks one at a time, in submission order.
     */
    public void runOnQueue(Runnable paramRunnable) {
        if (singleExecutor == null) {
            singleExecutor = Executors.newSingleThreadExecutor();
        }
        singleExecutor.submit(paramRunnable);
    }
    /**
     * 处理头像下载
     */
    public void onDownLoad(DownLoadImageService downLoadService) {
        runOnQueue(downLoadService);
    }

    public void loadImage(final Activity activity, String headerUrl, final View view, int defaultHead) {
        // A defaultHead of 0 means no placeholder was given, so default_error is used instead.
        ImageUtil.loadBitmap(activity, headerUrl, defaultHead != 0 ? defaultHead : R.drawable.default_error, new ImageUtil.ImageLoadCallbackBitmap() {
            @Override
            public void onResourceReady(Bitmap bitmap) {
                // A RoundImageView receives the bitmap as its image content; any other view gets
                // it as its background.
                if (view instanceof RoundImageView){
                    ((RoundImageView) view).setImageBitmap(bitmap);
                }else {
                    view.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            }
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (view instanceof RoundImageView){
                    ((RoundImageView) view).setImageDrawable(errorDrawable);
                 }else {
                    view.setBackgroundDrawable(errorDrawable);
                  }
            }
       });
    }


    /**
     * Clears the memory cache first, then the disk cache.
     */
    public void clearImageCache(Context context) {
        //清理内存缓存  可以在UI主线程中进行
        ImageUtil.getGlide(context).clearMemory();
        //清理磁盘缓存 需要在子线程中执行
             ImageUtil.getGlide(context).clearDiskCache();
    }
}
