package com.selmeria.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.common.R;
import com.selmeria.common.config.BaseConfig;

/**
 * Title bar of the BaseNActivity screens: a back button (showing the previous screen's title) or
 * in its place a left text, the title, and on the right a text button and up to two image buttons.
 * Clicks go to a TitleListener.
 */
public class TitleView extends RelativeLayout {

    private TextView mBackView;
    private TextView mTitleView;
    private TextView mRightTextView;
    private View mRightTextLayout;
    private ImageView mRightImageView;
    private ImageView mRightSecImageView;
    private TitleListener mListener;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_common_title, this, true);
        setBackgroundResource(R.color.title_view_bg);
        mBackView = findViewById(R.id.tv_back);
        mTitleView = findViewById(R.id.tv_title);
        mRightTextView = findViewById(R.id.tv_title_right);
        mRightTextLayout = findViewById(R.id.layout_title_right_text);
        mRightImageView = findViewById(R.id.title_view_right_image);
        mRightSecImageView = findViewById(R.id.title_view_right_sec_image);
        // The back button shows the title of the screen that opened this one, if it left one.
        setPreTitle(BaseConfig.preTitle);
        mBackView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onBackClick();
            }
        });
        OnClickListener right = v -> {
            if (mListener != null) {
                mListener.onRightClick();
            }
        };
        mRightTextLayout.setOnClickListener(right);
        mRightImageView.setOnClickListener(right);
    }

    /**
     * Receives the clicks of the back button and of the right text/image button.
     */
    public void setListener(TitleListener listener) {
        this.mListener = listener;
    }

    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    /**
     * The title shown, or an empty string.
     */
    public String getTitle() {
        return mTitleView.getText() == null ? "" : mTitleView.getText().toString();
    }

    /**
     * Text of the back button, normally the previous screen's title; empty shows "返回".
     */
    public void setPreTitle(String preTitle) {
        mBackView.setText(TextUtils.isEmpty(preTitle) ? getContext().getString(R.string.title_view_back) : preTitle);
    }

    /**
     * Shows the right text button with the given text.
     */
    public void showRightText(String text) {
        mRightTextView.setText(text);
        mRightTextLayout.setVisibility(VISIBLE);
    }

    /** Shows the right text from a string resource. */
    public void showRightText(int resId) {
        showRightText(getContext().getString(resId));
    }

    /** Shows the right text as it is. */
    public void showRightText() {
        mRightTextLayout.setVisibility(VISIBLE);
    }

    public void hideRightText() {
        mRightTextLayout.setVisibility(GONE);
    }

    /**
     * Shows the right image button with the given image.
     */
    public void showRightImage(int resId) {
        mRightImageView.setImageResource(resId);
        mRightImageView.setVisibility(VISIBLE);
    }

    /**
     * Shows the second image button, left of the first, and returns it so the caller can set its
     * click handler.
     */
    public ImageView showRightSecImage(int resId) {
        mRightSecImageView.setImageResource(resId);
        mRightSecImageView.setVisibility(VISIBLE);
        return mRightSecImageView;
    }

    public ImageView getRightImageView() {
        return mRightImageView;
    }

    /**
     * Clicks on the title bar.
     */
    public interface TitleListener {
        void onBackClick();

        void onRightClick();
    }
}
