package com.sk.weichat.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sk.weichat.R;

/**
 * A dialog with a message and one confirm button. Confirming closes it and runs the listener.
 */
public class TipDialog extends Dialog {
    private final TextView mTitleTv;
    private final TextView mTipTv;
    private ConfirmOnClickListener mConfirmOnClickListener;

    public TipDialog(Context context) {
        super(context, R.style.IMDialogStyle);
        setContentView(R.layout.im_dialog_tip);
        mTitleTv = findViewById(R.id.tip_title);
        mTipTv = findViewById(R.id.tip_tv);
        findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            dismiss();
            if (mConfirmOnClickListener != null) {
                mConfirmOnClickListener.confirm();
            }
        });
    }

    /** Shows the title above the message. */
    @Override
    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
        mTitleTv.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /** Sets the message and what confirming does (null: only close). */
    public void setmConfirmOnClickListener(String tip, ConfirmOnClickListener listener) {
        mTipTv.setText(tip);
        mConfirmOnClickListener = listener;
    }

    /** Called when the confirm button is pressed. */
    public interface ConfirmOnClickListener {
        void confirm();
    }
}
