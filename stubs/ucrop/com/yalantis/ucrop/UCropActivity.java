// Stand-in for uCrop's crop screen: crops the source image at the centre to the requested ratio,
// scales it down to the largest size, writes it to the output Uri as JPEG and returns that Uri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

/** Crops without asking: the centre of the image at the requested ratio. */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri source = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap image = BitmapFactory.decodeStream(in);
            float x = request.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0), y = request.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0);
            int width = image.getWidth(), height = image.getHeight();
            if (x > 0 && y > 0) {
                if (width * y > height * x) width = Math.round(height * x / y);
                else height = Math.round(width * y / x);
            }
            Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
            int maxWidth = request.getIntExtra(UCrop.EXTRA_MAX_WIDTH, 0), maxHeight = request.getIntExtra(UCrop.EXTRA_MAX_HEIGHT, 0);
            float scale = 1f;
            if (maxWidth > 0) scale = Math.min(scale, (float) maxWidth / width);
            if (maxHeight > 0) scale = Math.min(scale, (float) maxHeight / height);
            if (scale < 1f) cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
