/*
 * Screen for adding a description to one picked image and submitting it, with the work handed to
 * SendImagePresenter. onCreate builds the presenter from the two intent extras before initView
 * runs, because initView reads the presenter's media to load the preview and to set up the preview
 * tap. Every edit of the description is pushed into the presenter, and tapping the title-bar
 * confirm text calls commit. The presenter reports back through dismissProgress, showMessage and
 * closePage.
 */
package com.selmeria.entry.online.image;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.entry.gwy.R;
import com.selmeria.glide.GlideRoundTransform;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class OnlineSendImageActivity extends BaseNActivity implements SendImageView {

    public final static String EXTRA_ID = "EXTRA_ID";
    /**
     * The extra under this key is read as a LocalMedia parcelable, not as a plain path string.
     */
    public final static String EXTRA_PIC = "EXTRA_PIC_PATH";
    EditText etDesc;
    FrameLayout layoutTitleRightText;
    TextView tvTitleRight;
    ImageView ivPreview;
    private SendImagePresenter mSendImagePresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_online_send_img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initView, and EXTRA_PIC must be present, because
        // initView calls getPath() on the media straight away.
        mSendImagePresenter = new SendImagePresenter(this, getIntent().getStringExtra(EXTRA_ID));
        mSendImagePresenter.setLocalMedia((LocalMedia) getIntent().getParcelableExtra(EXTRA_PIC));
        initView();
    }

    private void initView() {
        setTitle("");
        etDesc = findViewById(R.id.et_desc);
        ivPreview = findViewById(R.id.iv_preview);
        layoutTitleRightText = findViewById(com.selmeria.affair.R.id.layout_title_right_text);
        tvTitleRight = findViewById(io.realm.react.R.id.tv_title_right);

        // Shows the right-hand title slot so the confirm text set below is visible and tappable.
        layoutTitleRightText.setVisibility(View.VISIBLE);
        tvTitleRight.setText("确定");
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation, upload and closing all happen in the presenter; this only triggers
                // it.
                mSendImagePresenter.commit();
            }
        });

        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged receives the whole current text, so the presenter always holds the
                // full description. Clearing the field stores "", which commit rejects.
                mSendImagePresenter.setDesc(s + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview route takes a list of URLs, so the single local path is wrapped in a
                // one-element list.
                ArrayList<String> picList = new ArrayList<>();
                picList.add(mSendImagePresenter.getLocalMedia().getPath());
                ARouter.getInstance().build("/common/preview/image")
                        .withStringArrayList("EXTRA_PIC_URLS", picList)
                        .navigation(OnlineSendImageActivity.this);
            }
        });

        // Center-crops the picked image and then rounds its corners with radius 4 for the
        // thumbnail.
        Glide.with(this).load(mSendImagePresenter.getLocalMedia().getPath())
                .centerCrop()
                .transform(new GlideRoundTransform(this, 4))
                .into(ivPreview);

    }

    @Override
    public void dismissProgress() {
        dismissDialog();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void closePage() {
        // Called by the presenter only after both the upload and the record post succeed.
        finish();
    }
}
