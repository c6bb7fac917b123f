/*
 * Dialog that collects a text reason for refusing an approval. Close and cancel only dismiss it.
 * Confirm hands non-empty text, with the dialog itself, to the registered listener, and never
 * dismisses the dialog on its own.
 */
package com.selmeria.attendance.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.selmeria.common.utils.EditTextWatcher;

/**
 * desc   : 审核拒绝理由弹窗
 */
public class AttendRefusedReasonDialog extends Dialog implements View.OnClickListener{
    private ImageView mCloseIv;
    private EditText mContentEt;
    private TextView mCancelTv;
    private TextView mConfirmTv;

    /**
     * Set by the caller after construction; while it is null, confirm does nothing.
     */
    private OnRefusedListener mOnRefusedListener;

    public AttendRefusedReasonDialog(Context context) {
        super(context, R.style.appCompatDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_attend_refused_reason);
        // findViewById only finds the views after setContentView, so initView must come after it.
        initView();
    }

    private void initView() {
        mCloseIv = findViewById(R.id.close_iv);
        mContentEt = findViewById(R.id.content_et);
        mCancelTv = findViewById(R.id.cancel_tv);
        mConfirmTv = findViewById(R.id.confirm_tv);

        // The input field gets an EditTextWatcher built with 200.
        mContentEt.addTextChangedListener(new EditTextWatcher(mContentEt, 200));

        mCloseIv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_iv) {
            dismiss();
        } else if (id == R.id.cancel_tv) {
            dismiss();
        } else if (id == R.id.confirm_tv) {
            // Empty text is ignored, but whitespace-only text passes TextUtils.isEmpty and is
            // delivered. The listener receives the dialog and decides when to dismiss it.
            if (mOnRefusedListener != null) {
                String content = mContentEt.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    mOnRefusedListener.onRefusedListener(content, this);
                }
            }
        }
    }

    public void setOnRefusedListener(OnRefusedListener onRefusedListener) {
        mOnRefusedListener = onRefusedListener;
    }

    public interface OnRefusedListener {
        void onRefusedListener(String result, Dialog dialog);
    }
}
