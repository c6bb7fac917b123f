/*
 * Loads video thumbnails into ImageViews off the UI thread and reuses bitmaps kept in the
 * application's memory cache. The display method tags the view with the path and clears it. It
 * then fetches or generates the thumbnail in the background. On the UI thread it sets the bitmap
 * only if the view's tag still equals that path, so a recycled view never shows another item's
 * image.
 */
package com.sk.weichat.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.widget.ImageView;

import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.util.AsyncUtils;

public class ThumbnailHelper {

    // 避免图片异步加载导错位
    private static final int KEY_TAG = R.id.thumb_request;

    public static void displayVideoThumb(Context ctx, final String path, final ImageView imageView) {
        if (path == null) {
            return;
        }

        imageView.setTag(KEY_TAG, path);
        // Clearing the view first keeps the previous item's image from showing while the new
        // thumbnail loads.
        imageView.setImageDrawable(null);

        // An exception in the background task shows the failure icon. A null bitmap from makeThumb
        // sets nothing, so the view stays blank.
        AsyncUtils.doAsync
                (ctx, t -> imageView.setImageResource(R.drawable.image_download_fail_icon), c -> {
                    // create image bitmap
                    final Bitmap bitmap = makeThumb(path);
                    if (bitmap != null) {
                        c.uiThread(ct -> {
                            if (path.equals(imageView.getTag(KEY_TAG))) {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                });
    }

    /**
     * 获取视频缩略图, 优先使用内存缓存
     */
    private static Bitmap makeThumb(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            return null;
        }
        Bitmap bitmap = MyApplication.getInstance().getBitmapFromMemCache(imgPath);

        // A cached bitmap that has been recycled counts as a miss, so it is regenerated and put
        // back in the cache.
        if (bitmap == null || bitmap.isRecycled()) {
            // 1 = MINI_KIND
            bitmap = ThumbnailUtils.createVideoThumbnail(imgPath, 1);
            if (bitmap != null) {
                MyApplication.getInstance().addBitmapToMemoryCache(imgPath, bitmap);
            }
        }
        return bitmap;
    }
}
