/*
 * An AppCompat image view that takes a plain drawable or a GifDrawable. setImageGifDrawable just
 * passes the animated drawable to setImageDrawable.
 */
package com.sk.weichat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 聊天里的图片：普通图片或动图。
 */
public class ChatImageView extends AppCompatImageView {

    public ChatImageView(Context context) {
        super(context);
    }

    public ChatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 显示一张动图 */
    public void setImageGifDrawable(GifDrawable drawable) {
        setImageDrawable(drawable);
    }
}
