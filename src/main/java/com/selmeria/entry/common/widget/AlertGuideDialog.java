/*
 * Shows a full-width guide dialog with an optional message and two clickable views. The confirm
 * button only closes it, while the guide view first calls the supplied callback and then closes
 * it. Constructors only store the message and callback, and views are looked up in onCreate, so
 * anything that touches the views needs the dialog to have been created first.
 */
package com.selmeria.entry.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selmeria.affair.R;

public class AlertGuideDialog extends Dialog implements View.OnClickListener {
    private TextView mConfirmBtn;
    /**
     * Shown only when non-empty; the constructors that take no message leave it null, and then the
     * layout's own text stays.
     */
    private String mMessage;    //内容
    private TextView mMessageContent;

    public AlertGuideDialog(Context context, String message, OnConfirmClickListener onConfirmClickListener) {
        super(context, R.style.Theme_dialog);
        mMessage = message;
        mOnConfirmClickListener = onConfirmClickListener;
    }

    public AlertGuideDialog(Context context, OnConfirmClickListener onConfirmClickListener) {
        super(context, R.style.Theme_dialog);
        mOnConfirmClickListener = onConfirmClickListener;
    }

    public AlertGuideDialog(Context context) {
        super(context, R.style.Theme_dialog);
    }

    public interface OnConfirmClickListener {
        void onConfirmClickListener(Dialog dialog);
    }

    /**
     * May be null; clicks on the guide view then only dismiss the dialog.
     */
    private OnConfirmClickListener mOnConfirmClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.selmeria.entry.gwy.R.layout.alert_dialog_image);
        initView();
    }

    /**
     * mConfirmBtn is assigned in initView, which runs from onCreate, so call this only after the
     * dialog has been shown.
     */
    public void setPositiveMsg(String mSave) {
        mConfirmBtn.setText(mSave);
    }

    private void initView() {
        mMessageContent = findViewById(com.sk.weichat.R.id.message_content);

        View imag_end = findViewById(com.selmeria.entry.gwy.R.id.tv_guide);
        imag_end.setOnClickListener(this);

        if (!TextUtils.isEmpty(mMessage)) {
            mMessageContent.setText(mMessage);
        }
        mConfirmBtn = findViewById(com.sk.weichat.R.id.confirm_btn);
        mConfirmBtn.setOnClickListener(this);

        // Setting the window size after setContentView lets the themed dialog span the screen
        // width while its height follows the content.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == com.sk.weichat.R.id.confirm_btn) {
            this.dismiss();
        } else if (i == com.selmeria.entry.gwy.R.id.tv_guide) {
            // The callback receives this dialog and runs before dismiss, so it can still use the
            // dialog while it is showing.
            if (mOnConfirmClickListener != null) {
                mOnConfirmClickListener.onConfirmClickListener(this);
            }
            this.dismiss();

        }
    }
}
