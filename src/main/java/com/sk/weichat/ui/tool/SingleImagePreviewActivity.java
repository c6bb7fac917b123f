/*
 * Previews one image, preferring a local file and otherwise loading an address through the avatar
 * loader.
 */
package com.sk.weichat.ui.tool;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.ui.base.BaseActivity;

import java.io.File;

/**
 * 单张图片的预览：extras image_path（本地文件，有就用）、image_uri（图片地址）。
 */
public class SingleImagePreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the group file preview layout, which has the same title bar and image view.
        setContentView(R.layout.activity_muc_file_preview);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_center)).setText("图片");
        ImageView image = findViewById(R.id.iv_image);
        String path = getIntent().getStringExtra("image_path");
        // The local path is used only when it is set and the file exists.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            image.setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            // Otherwise the image_uri address is loaded, with R.drawable.fez as the fallback
            // picture.
            AvatarHelper.getInstance().displayUrl(getIntent().getStringExtra("image_uri"), image, R.drawable.fez);
        }
    }
}
