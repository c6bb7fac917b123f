package com.selmeria.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selmeria.common.R;

/**
 * Warning shown before switching company: a message, cancel, and a confirm button (text set by
 * setPositiveMsg) that closes the dialog and calls the listener.
 */
public class ChangeConpanyDialog extends Dialog {

    private final Button mConfirmBtn;

    /**
     * Told when the switch is confirmed.
     */
    public interface OnConfirmClickListener {
        void onConfirm(Dialog dialog);
    }

    public ChangeConpanyDialog(Context context, String message, OnConfirmClickListener listener) {
        super(context, R.style.ios_dialog_style);
        View layout = LayoutInflater.from(context).inflate(R.layout.ios_dialog, null);
        ((TextView) layout.findViewById(R.id.title)).setText(R.string.change_company_title);
        ((TextView) layout.findViewById(R.id.message)).setText(message);
        Button cancelBtn = layout.findViewById(R.id.cancel_btn);
        cancelBtn.setText(R.string.ios_alert_dialog_cancel);
        cancelBtn.setOnClickListener(v -> dismiss());
        mConfirmBtn = layout.findViewById(R.id.confirm_btn);
        mConfirmBtn.setText(R.string.ios_dialog_default_ok);
        mConfirmBtn.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm(this);
            }
        });
        setContentView(layout);
    }

    /**
     * Text of the confirm button.
     */
    public void setPositiveMsg(String text) {
        mConfirmBtn.setText(text);
    }
}
