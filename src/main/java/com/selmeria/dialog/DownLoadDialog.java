/*
 * A progress dialog showing downloaded and total KB that back presses and outside taps cannot
 * close, so the caller must dismiss it. setMax and setProgress may be called before or after it is
 * shown.
 */
package com.selmeria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selmeria.frame.R;

/**
 * 下载进度框：进度条和已下载/总大小（KB）
 */
public class DownLoadDialog extends Dialog {
    private ProgressBar mProgressBar;
    private TextView mProgressTv;
    private int mMax = 100;
    private int mProgress;

    public DownLoadDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download);
        mProgressBar = findViewById(R.id.pb_download);
        mProgressTv = findViewById(R.id.tv_download_progress);
        refresh();
    }

    /**
     * The total size (KB).
     */
    public void setMax(int max) {
        mMax = max;
        refresh();
    }

    /**
     * The size downloaded so far (KB).
     */
    public void setProgress(int progress) {
        mProgress = progress;
        refresh();
    }

    private void refresh() {
        // The views exist only after onCreate. Values set earlier are kept in the fields and
        // applied by the refresh call in onCreate.
        if (mProgressBar == null) {
            return;
        }
        // A max of 0 or less becomes 1 on the bar, while the text still shows the raw value. For
        // example, setMax(0) shows "0" as the total.
        mProgressBar.setMax(Math.max(mMax, 1));
        mProgressBar.setProgress(mProgress);
        mProgressTv.setText(getContext().getString(R.string.download_dialog_progress, mProgress, mMax));
    }
}
