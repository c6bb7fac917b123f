/*
 * Shares a web page link to WeChat chat or WeChat Moments through ShareSDK. Both public methods
 * look up their platform by name and pass it to one private routine. That routine builds webpage
 * share parameters with the app icon as the thumbnail, then registers a listener that toasts
 * success, failure or cancellation. It starts the share only after the listener is set, so the
 * outcome gets reported.
 */
package com.sk.weichat.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sk.weichat.MyApplication;
import com.sk.weichat.R;

import java.util.HashMap;

public class ShareSdkHelper {

    /**
     * The class is never instantiated; callers use its static methods.
     */
    private ShareSdkHelper() {
    }

    public static void shareWechat(Context context, String title, String text, String url) {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platformShare(context, platform, title, text, url);
    }

    public static void shareWechatMoments(Context context, String title, String text, String url) {
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platformShare(context, platform, title, text, url);
    }

    private static void platformShare(Context context, Platform platform, String title, String text, String url) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // The icon is decoded from resources again on every share, and the bitmap is passed
        // directly as the share image data.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon);
        sp.setImageData(bitmap);
        sp.setTitle(title);
        sp.setText(text);
        sp.setUrl(url);
        // 设置分享事件回调
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Toasts use the application context rather than the caller's context, so they are
                // not tied to the screen that started the share.
                Toast.makeText(MyApplication.getContext(), R.string.share_succes, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(MyApplication.getContext(), R.string.share_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(MyApplication.getContext(), R.string.share_cancel, Toast.LENGTH_SHORT).show();
            }
        });
        // 执行网页分享
        platform.share(sp);
    }

}
