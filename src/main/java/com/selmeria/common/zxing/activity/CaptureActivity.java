/*
 * Reads a QR code from a still picture. The user either takes a photo, which the camera app writes
 * into a temp file shared through a FileProvider, or picks an image with ACTION_GET_CONTENT.
 * onActivityResult loads the picture scaled down by decodeFile and runs decodeQr on it. On success
 * it returns the text under QR_RESULT with RESULT_OK and finishes. The camera needs the CAMERA
 * permission; if it is missing, onRequestPermissionsResult calls openCamera again once it is
 * granted.
 */
package com.selmeria.common.zxing.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.selmeria.base.BaseApplication;
import com.selmeria.common.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.config.BaseConfig;
import com.selmeria.common.utils.LogUtils;

import java.io.File;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：拍下或从相册选一张二维码图片，识别出的文字放在 "qr_result" 里返回
 */
public class CaptureActivity extends BaseNActivity {
    private static final String TAG = "CaptureActivity";
    /** The decoded text returned to the caller. */
    public static final String QR_RESULT = "qr_result";

    /**
     * These request codes tell the camera, album and permission replies apart; the first two
     * arrive in onActivityResult, the third in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_PERMISSION = 3;

    /**
     * Set before the camera starts and read when it returns. The activity can be recreated in
     * between, which is why it is saved under "photo_file".
     */
    private File mPhotoFile;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String photoPath = savedInstanceState == null ? null : savedInstanceState.getString("photo_file");
        if (photoPath != null) {
            mPhotoFile = new File(photoPath);
        }
        setTitle(getString(R.string.capture_title));
        findViewById(R.id.btn_capture_camera).setOnClickListener(v -> openCamera());
        findViewById(R.id.btn_capture_album).setOnClickListener(v -> openAlbum());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPhotoFile != null) {
            outState.putString("photo_file", mPhotoFile.getAbsolutePath());
        }
    }

    private void openCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            return;
        }
        // The timestamp in the name gives each shot its own file in the temp folder.
        mPhotoFile = new File(BaseConfig.getTempPath(this, "qr_" + System.currentTimeMillis() + ".jpg"));
        // The camera app gets a content Uri plus a write grant so it can store the photo there, so
        // its result intent carries nothing that is needed.
        Uri uri = FileProvider.getUriForFile(this, BaseApplication.BASE_APPLICATION_PROVIDER_ID, mPhotoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                showToast(getString(R.string.capture_no_camera_permission));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or album returns quietly, with no toast.
        if (resultCode != RESULT_OK) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_CAMERA && mPhotoFile != null) {
            bitmap = decodeFile(Uri.fromFile(mPhotoFile));
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            bitmap = decodeFile(data.getData());
        }
        // Every failure, whether an unreadable picture or no code found, ends in the same toast,
        // and the screen stays open.
        String text = bitmap == null ? null : decodeQr(bitmap);
        if (text == null) {
            showToast(getString(R.string.capture_not_found));
            return;
        }
        Intent result = new Intent();
        result.putExtra(QR_RESULT, text);
        setResult(RESULT_OK, result);
        finish();
    }

    /** The picture at uri, scaled down to about 1000 px on its longer side. */
    private Bitmap decodeFile(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds pass reads only the sizes. inSampleSize becomes the largest power of two
            // that keeps the longer side at 1000 px or more. For example, 4000 gives 4 (1000 px),
            // while anything under 2000 keeps 1.
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            options.inSampleSize = 1;
            while (longer / (options.inSampleSize * 2) >= 1000) {
                options.inSampleSize *= 2;
            }
            // The stream is reopened because the bounds pass consumed the first one.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "read picture failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * The text of the QR code in bitmap, or null when none is found.
     */
    public static String decodeQr(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, so a 1000 × 750 picture takes 750,000 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER spends more time searching the image; UTF-8 is the character set used to read
        // the code's text.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
