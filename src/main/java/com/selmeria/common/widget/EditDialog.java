/*
 * Builds its view in onCreate, so the setters only store values, and apply copies them onto the
 * views once those exist; values set before show are applied when onCreate runs. Confirm trims the
 * input and shows the empty tip as a toast for blank text. Otherwise it passes the trimmed text to
 * the submit listener, and the dialog stays open unless the listener dismisses it.
 */
package com.selmeria.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.common.R;

/**
 * Asks for one line of text: title, input, cancel and confirm. Confirm with an empty input shows the
 * empty tip; otherwise the text goes to the OnSubmitListener, which closes the dialog.
 */
public class EditDialog extends Dialog {

    private final String mEmptyTip;
    private TextView mTitleView;
    private EditText mEditText;
    private CharSequence mTitle;
    private CharSequence mHint;
    private int mMaxLength;
    private OnSubmitListener mOnSubmitListener;

    /**
     * Told of the text entered.
     */
    public interface OnSubmitListener {
        void onSubmit(EditDialog dialog, String content);
    }

    /**
     * @param emptyTip toast shown when confirm is pressed with nothing entered
     */
    public EditDialog(Context context, String emptyTip) {
        super(context, R.style.ios_dialog_style);
        mEmptyTip = emptyTip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.ios_dialog_left_title, null);
        mTitleView = layout.findViewById(R.id.title);
        mEditText = layout.findViewById(R.id.et_message);
        mEditText.setMinLines(1);
        Button cancelBtn = layout.findViewById(R.id.cancel_btn);
        Button confirmBtn = layout.findViewById(R.id.confirm_btn);
        cancelBtn.setText(R.string.ios_alert_dialog_cancel);
        confirmBtn.setText(R.string.ios_dialog_default_ok);
        cancelBtn.setOnClickListener(v -> dismiss());
        confirmBtn.setOnClickListener(v -> {
            // Trimming makes input of only whitespace count as empty.
            String content = mEditText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(getContext(), mEmptyTip, Toast.LENGTH_SHORT).show();
                return;
            }
            if (mOnSubmitListener != null) {
                // The dialog passes itself so the listener can dismiss it after handling the text.
                mOnSubmitListener.onSubmit(this, content);
            }
        });
        setContentView(layout);
        // Applies values set before the dialog was created.
        apply();
    }

    public void setTitleText(String title) {
        mTitle = title;
        apply();
    }

    public void setEditTextHint(String hint) {
        mHint = hint;
        apply();
    }

    /**
     * Characters accepted at most.
     */
    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
        apply();
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        mOnSubmitListener = listener;
    }

    private void apply() {
        // Before onCreate the views do not exist yet; the stored values wait for the apply call at
        // the end of onCreate.
        if (mTitleView == null) {
            return;
        }
        mTitleView.setText(mTitle);
        // A null or empty title hides the title view.
        mTitleView.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        mEditText.setHint(mHint);
        // Only a positive limit installs a filter, and it replaces all others; zero or less leaves
        // the current filters, so setMaxLength(0) does not remove an earlier limit.
        if (mMaxLength > 0) {
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        }
    }
}
