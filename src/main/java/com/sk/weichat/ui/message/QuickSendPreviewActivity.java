package com.sk.weichat.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sk.weichat.R;
import com.sk.weichat.ui.SimplePage;
import com.sk.weichat.ui.base.BaseActivity;

/**
 * Shows a screenshot just taken before it is sent in the chat; sending returns its path.
 */
public class QuickSendPreviewActivity extends BaseActivity {
    private static final String EXTRA_PATH = "image_path";

    /** Opens the preview of the image at path for a result. */
    public static void startForResult(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, QuickSendPreviewActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The path of the image to send, from the preview's result. */
    public static String parseResult(Intent data) {
        return data.getStringExtra(EXTRA_PATH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        LinearLayout body = SimplePage.create(this, getString(R.string.quick_send_title));
        ImageView image = new ImageView(this);
        image.setImageBitmap(BitmapFactory.decodeFile(path));
        image.setAdjustViewBounds(true);
        body.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        SimplePage.button(body, getString(R.string.chat_send), v -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, path));
            finish();
        });
    }
}
