/*
 * Full-screen viewer that shows one image from a list of URLs passed in the intent. lauch puts the
 * list under PreviewConstant.EXTRA_PIC_URLS. onCreate reads the list back and loads only the first
 * entry with Glide into a PhotoView, and tapping the image closes the screen.
 */
package com.selmeria.common.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.selmeria.common.R;
import com.selmeria.common.base.BaseNActivity;

import java.util.ArrayList;

public class ImagePreviewActivity extends BaseNActivity {

    public static void lauch(Context context, ArrayList<String> urls) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(PreviewConstant.EXTRA_PIC_URLS, urls);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        PhotoView pvImg = findViewById(R.id.pv_image);// 点击关闭界面
        pvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ArrayList<String> urls = getIntent().getStringArrayListExtra(PreviewConstant.EXTRA_PIC_URLS);
        // A null or empty list leaves the view blank, and entries after the first are ignored.
        if (urls != null && !urls.isEmpty()) {
            String url = urls.get(0);
            Glide.with(this).load(url).into(pvImg);
        }
    }

    /**
     * This layout must contain the pv_image view that onCreate looks up.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_img_preview;
    }

}
