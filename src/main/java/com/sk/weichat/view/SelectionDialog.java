/*
 * Shows a two-button confirmation dialog whose message is parsed from HTML. setSomething fills the
 * title, message, button words and listener. The buttons only call the listener and never dismiss,
 * so the listener must close the dialog. Until a listener is set, clicks do nothing.
 */
package com.sk.weichat.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sk.weichat.R;

/**
 * Like {@link SelectionFrame}, but the message is HTML (lists, bold text, line breaks).
 */
public class SelectionDialog extends Dialog {
    private final TextView mTitleTv;
    private final TextView mMessageTv;
    private final Button mCancelBtn;
    private final Button mConfirmBtn;
    private OnSelectionFrameClickListener mListener;

    public SelectionDialog(Context context) {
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

    /** Sets the title (none when empty), the HTML message, the button words and the listener. */
    public void setSomething(String title, String htmlMessage, String cancel, String confirm, OnSelectionFrameClickListener listener) {
        mTitleTv.setText(title);
        mTitleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        // A null message shows empty text. Compact mode separates block elements with single line
        // breaks instead of blank lines.
        mMessageTv.setText(htmlMessage == null ? "" : Html.fromHtml(htmlMessage, Html.FROM_HTML_MODE_COMPACT));
        // A null word leaves the button's current text: the layout's default, or a word from an
        // earlier call if the dialog is reused.
        if (cancel != null) {
            mCancelBtn.setText(cancel);
        }
        if (confirm != null) {
            mConfirmBtn.setText(confirm);
        }
        // A later call replaces the listener, so only the last one set receives clicks.
        mListener = listener;
    }

    /** The two buttons. */
    public interface OnSelectionFrameClickListener {
        void cancelClick();

        void confirmClick();
    }
}
