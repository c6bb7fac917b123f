package com.sk.weichat.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.selmeria.base.BaseApplication;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Taking, picking and cropping photos.
 */
public class CameraUtil {
    /** Media type of {@link #getOutputMediaFileUri}: an image. */
    private static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * A file Uri for a new picture (type 1) or video in the app's pictures folder, named by the
     * time, e.g. IMG_20240305_140709.jpg.
     */
    public static Uri getOutputMediaFileUri(Context context, int type) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String name = type == MEDIA_TYPE_IMAGE ? "IMG_" + time + ".jpg" : "VID_" + time + ".mp4";
        return Uri.fromFile(new File(dir, name));
    }

    /**
     * Opens the camera to take a picture into the file of the file Uri, handed to the camera through
     * the app's FileProvider; the result comes to the fragment.
     */
    public static void captureImage(Fragment fragment, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(fragment.requireContext(),
                BaseApplication.BASE_APPLICATION_PROVIDER_ID, new File(output.getPath())));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Opens the gallery to pick one image; the result comes to the fragment. */
    public static void pickImageSimple(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Crops the source image into the output Uri with the crop screen, at the aspect ratio and at
     * most the size given; the result comes to the fragment with {@link UCrop#REQUEST_CROP}.
     */
    public static void corpImageWithUF(Context context, Fragment fragment, Uri source, Uri output,
                                       float aspectX, float aspectY, int maxWidth, int maxHeight) {
        UCrop.of(source, output)
                .withAspectRatio(aspectX, aspectY)
                .withMaxResultSize(maxWidth, maxHeight)
                .start(context, fragment);
    }
}
