// Stand-in for uCrop (the module used is not served by a registry): the crop request (source, output,
// aspect ratio, largest size) started on UCropActivity, and the result's request code and output Uri.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/** Builds a crop request and reads the result of the crop screen. */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_ASPECT_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_MAX_WIDTH = "com.yalantis.ucrop.MaxSizeX";
    static final String EXTRA_MAX_HEIGHT = "com.yalantis.ucrop.MaxSizeY";

    private final Intent request = new Intent();

    private UCrop(Uri source, Uri output) {
        request.putExtra(EXTRA_INPUT_URI, source);
        request.putExtra(EXTRA_OUTPUT_URI, output);
    }

    /** A request to crop the source image into the output Uri. */
    public static UCrop of(Uri source, Uri output) {
        return new UCrop(source, output);
    }

    /** The width-to-height ratio of the cropped image. */
    public UCrop withAspectRatio(float x, float y) {
        request.putExtra(EXTRA_ASPECT_X, x);
        request.putExtra(EXTRA_ASPECT_Y, y);
        return this;
    }

    /** The largest width and height of the cropped image. */
    public UCrop withMaxResultSize(int width, int height) {
        request.putExtra(EXTRA_MAX_WIDTH, width);
        request.putExtra(EXTRA_MAX_HEIGHT, height);
        return this;
    }

    /** Opens the crop screen; its result comes to the fragment with REQUEST_CROP. */
    public void start(Context context, Fragment fragment) {
        fragment.startActivityForResult(new Intent(request).setClass(context, UCropActivity.class), REQUEST_CROP);
    }

    /** The cropped image's Uri carried by the result intent, or null. */
    public static Uri getOutput(Intent intent) {
        return intent == null ? null : intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
