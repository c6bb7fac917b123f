package com.selmeria.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理: scaled decoding of picked pictures before upload, and plain round avatars.
 */
public class BitmapHelper {
    private static final String TAG = "BitmapHelper";
    /** Longest side, in pixels, of a picture after compressBitmap. */
    private static final int MAX_SIDE = 1280;
    /** JPEG quality of compressBitmapToFile. */
    private static final int QUALITY = 80;
    /** Avatar colours, picked by the hash of the text. */
    private static final int[] COLORS = {0xFF1D6FF5, 0xFF26B36B, 0xFFFF9F2E, 0xFFE6574B, 0xFF8A63D2, 0xFF2BB5C5};

    /**
     * Decodes the picture at path, sampled down so its longest side is at most MAX_SIDE pixels.
     * Returns null when the file cannot be decoded.
     */
    public static Bitmap compressBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes bitmap to file as JPEG; errors are logged and leave the file as far as written.
     */
    public static void compressBitmapToFile(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
        } catch (IOException e) {
            LogUtils.e(TAG, "compressBitmapToFile: " + e.getMessage());
        }
    }

    /**
     * A filled circle of size pixels. color is a colour such as "#1161ED"; any other text picks
     * one of COLORS by its hash (the same text gives the same colour).
     */
    public static Drawable genCircleDrawable(String color, int size) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        int fill;
        try {
            fill = Color.parseColor(color);
        } catch (RuntimeException e) {
            fill = COLORS[color == null ? 0 : (color.hashCode() & 0x7fffffff) % COLORS.length];
        }
        drawable.setColor(fill);
        drawable.setSize(size, size);
        return drawable;
    }
}
