package com.sk.weichat.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sk.weichat.R;

/**
 * A question with cancel and confirm buttons. The buttons only call the listener; the listener
 * closes the dialog.
 */
public class SelectionFrame extends Dialog {
    private final TextView mTitleTv;
    private final TextView mMessageTv;
    private final Button mCancelBtn;
    private final Button mConfirmBtn;
    private OnSelectionFrameClickListener mListener;

    public SelectionFrame(Context context) {
        super(context, R.style.IMDialogStyle);
        setContentView(R.layout.im_dialog_selection_frame);
        mTitleTv = findViewById(R.id.title_tv);
        mMessageTv = findViewById(R.id.message_tv);
        mCancelBtn = findViewById(R.id.cancel_btn);
        mConfirmBtn = findViewById(R.id.confirm_btn);
        mCancelBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.cancelClick();
            }
        });
        mConfirmBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.confirmClick();
            }
        });
    }

    /** Sets the title (none when empty), the message and the listener, with the default button words. */
    public void setSomething(String title, String message, OnSelectionFrameClickListener listener) {
        setSomething(title, message, null, null, listener);
    }

    /** As above, with the button words; a null word keeps the default. */
    public void setSomething(String title, String message, String cancel, String confirm, OnSelectionFrameClickListener listener) {
        mTitleTv.setText(title);
        mTitleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mMessageTv.setText(message);
        if (cancel != null) {
            mCancelBtn.setText(cancel);
        }
        if (confirm != null) {
            mConfirmBtn.setText(confirm);
        }
        mListener = listener;
    }

    /** The two buttons. */
    public interface OnSelectionFrameClickListener {
        void cancelClick();

        void confirmClick();
    }
}
