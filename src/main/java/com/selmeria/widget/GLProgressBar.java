/*
 * Shows one app-wide loading dialog through the static showLoading and hideLoading methods, which
 * keep the current instance in a single static field. Each showLoading closes the previous dialog,
 * creates a new one, stores the message and shows it only while the activity is not finishing.
 * onCreate fills the text view from the stored message and falls back to a default text when the
 * message is empty.
 */
package com.selmeria.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selmeria.frame.R;

public class GLProgressBar extends Dialog {

    private Activity mContext;
    TextView loadingText;
    /**
     * The only instance the static methods track; a new showLoading hides the old one and then
     * replaces it.
     */
    private static GLProgressBar mLoadingDialog;
    private String mMessage;


    public GLProgressBar(Activity context) {
        this(context, R.style.loading_dialog_style);
        this.mContext = context;
    }


    public GLProgressBar(Activity context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    /**
     * 作用：显示正在加载
     */
    public static void showLoading(Activity context) {
        // An empty message makes onCreate show the default text.
        showLoading(context, "");
    }

    /**
     * 作用：显示正在加载
     */
    public static void showLoading(Activity context, String message) {
        showLoading(context, message, false);
    }

    /**
     * 作用：显示正在加载
     */
    public static void showLoading(Activity context, String message, boolean cancelable) {
        try {
            hideLoading();
            mLoadingDialog = new GLProgressBar(context);
            mLoadingDialog.setCancelable(cancelable);
            // This runs before show(), while loadingText is still null, so only mMessage is
            // stored, and onCreate applies it.
            mLoadingDialog.setLoadingText(message);
            mLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void hideLoading() {
        // A dialog that is no longer showing stays in the field until the next showLoading
        // replaces it.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            try {
                mLoadingDialog.dismiss();
                mLoadingDialog.cancel();
                mLoadingDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loading_dialog);
        loadingText = (TextView) findViewById(R.id.id_tv_loading_dialog_text);
        if (!TextUtils.isEmpty(mMessage)) {
            loadingText.setText(mMessage);
        } else {
            loadingText.setText("加载中…");
        }
    }

    @Override
    public void show() {
        // show() is skipped for a finishing activity, so no window is added to an activity that is
        // closing.
        if (mContext != null && !mContext.isFinishing()) {
            try {
                super.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismiss() {
        if (mContext != null) {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cancel() {
        if (mContext != null && !mContext.isFinishing()) {
            try {
                super.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (loadingText == null) {
            loadingText = (TextView) findViewById(R.id.id_tv_loading_dialog_text);
        }

    }

    /**
     * Before onCreate only the message is stored; afterwards a non-empty message also updates the
     * visible text, and an empty one leaves the current text unchanged.
     */
    public void setLoadingText(String msg) {
        this.mMessage = msg;

        if (!TextUtils.isEmpty(msg) && loadingText != null) {
            loadingText.setText(msg);
            loadingText.setVisibility(View.VISIBLE);
        }
    }
}
