/*
 * Shows a group image that DownManager has already saved locally, titled with the file's name.
 */
package com.sk.weichat.ui.mucfile;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.mucfile.bean.MucFileBean;

/**
 * 已下载的群图片的预览。extra "data" 是 MucFileBean。
 */
public class MucFilePreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muc_file_preview);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        MucFileBean data = (MucFileBean) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tv_title_center)).setText(data.getName());
        ImageView image = findViewById(R.id.iv_image);
        // Decodes the file at the same path DownManager saves to. If it is missing or not an
        // image, decodeFile returns null and the view stays empty.
        image.setImageBitmap(BitmapFactory.decodeFile(DownManager.getFile(data).getAbsolutePath()));
    }
}
