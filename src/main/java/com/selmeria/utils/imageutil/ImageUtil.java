/*
 * Wraps Glide requests that put pictures into image views or hand them over as bitmaps. Each
 * method starts its own request through Glide.with on the given context. The resource-id forms
 * share placeholder(), which sets one resource as both the loading image and the failure image.
 * The circle and sized forms add a transformation or a fixed decode size to those same options.
 */
package com.selmeria.utils.imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Picture loading through Glide: into image views (plain, round, at a given size) or as a bitmap.
 * The placeholder resource is shown while loading and when loading fails.
 */
public class ImageUtil {

    /** Result of loadBitmap. */
    public abstract static class ImageLoadCallbackBitmap {
        public abstract void onResourceReady(Bitmap bitmap);

        /**
         * errorDrawable is the drawable Glide shows for the failure, which here comes from the
         * error resource set in placeholder().
         */
        public abstract void onLoadFailed(Drawable errorDrawable);
    }

    public static Glide getGlide(Context context) {
        return Glide.get(context);
    }

    /**
     * Loading into a view replaces any earlier Glide request on that same view.
     */
    public static void load(Context context, ImageView view, String url, int defResourceId) {
        Glide.with(context).load(url).apply(placeholder(defResourceId)).into(view);
    }

    public static void load(Context context, ImageView view, Uri uri, int defResourceId) {
        Glide.with(context).load(uri).apply(placeholder(defResourceId)).into(view);
    }

    /**
     * No placeholder or error resource is set, so the view shows no image while this loads.
     */
    public static void load(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    /** Loads url, showing placeholder until it arrives. */
    public static void load(Context context, ImageView view, String url, Drawable placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).into(view);
    }

    /** Shows a drawable. */
    public static void load(Context context, ImageView view, Drawable drawable) {
        Glide.with(context).load(drawable).into(view);
    }

    public static void load(Context context, ImageView view, int resId) {
        Glide.with(context).load(resId).into(view);
    }

    /** Cut into a circle. */
    public static void loadCircle(Context context, ImageView view, String url, int defResourceId) {
        // Transformations apply only to the loaded picture, so the placeholder is shown uncropped.
        Glide.with(context).load(url).apply(placeholder(defResourceId).circleCrop()).into(view);
    }

    public static void loadCircle(Context context, ImageView view, String url) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    /** Scaled to width x height pixels. */
    public static void loadWH(Context context, ImageView view, String url, int defResourceId, int width, int height) {
        // override fixes the decode size regardless of the view's measured size.
        Glide.with(context).load(url).apply(placeholder(defResourceId).override(width, height)).into(view);
    }

    /** Scaled and cropped to width x height pixels. */
    public static void loadWHcenterCrop(Context context, ImageView view, String url, int defResourceId, int width, int height) {
        // For example, a 400x200 picture into 100x100 is scaled to 200x100 and trimmed to its
        // middle 100x100.
        Glide.with(context).load(url).apply(placeholder(defResourceId).override(width, height).centerCrop()).into(view);
    }

    /** Loads the picture as a bitmap and hands it to callback. */
    public static void loadBitmap(Context context, String url, int defResourceId, final ImageLoadCallbackBitmap callback) {
        // A CustomTarget built without a size asks Glide for the picture at its original size.
        Glide.with(context).asBitmap().load(url).apply(placeholder(defResourceId)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onResourceReady(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onLoadFailed(errorDrawable);
            }

            // The bitmap is not held here, so there is no reference to drop when the request is
            // cleared.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * The same resource serves as the loading placeholder and the failure image.
     */
    private static RequestOptions placeholder(int resId) {
        return new RequestOptions().placeholder(resId).error(resId);
    }
}
