package com.selmeria.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selmeria.common.R;

/**
 * iOS-style question with a confirm button and, optionally, a cancel button. Cancel closes the
 * dialog; confirm calls the listener, which decides whether to close it.
 */
public class IosAlertDialog extends Dialog {

    /**
     * Told when confirm is pressed.
     */
    public interface OnConfirmClickListener {
        void onConfirmClickListener(Dialog dialog);
    }

    /**
     * Told when confirm is pressed, with this dialog.
     */
    public interface OnDialogClickListener extends OnConfirmClickListener {
        void clickConfirm(IosAlertDialog dialog);

        @Override
        default void onConfirmClickListener(Dialog dialog) {
            clickConfirm((IosAlertDialog) dialog);
        }
    }

    /**
     * A question with cancel and confirm buttons.
     */
    public IosAlertDialog(Context context, String message, OnConfirmClickListener listener) {
        this(context, message, true, false, listener);
    }

    /**
     * @param showCancel whether the cancel button is shown
     */
    public IosAlertDialog(Context context, String message, boolean showCancel, OnConfirmClickListener listener) {
        this(context, message, showCancel, false, listener);
    }

    /**
     * @param showCancel whether the cancel button is shown
     */
    public IosAlertDialog(Context context, String message, boolean showCancel, OnDialogClickListener listener) {
        this(context, message, showCancel, false, listener);
    }

    /**
     * @param showCancel           whether the cancel button is shown
     * @param cancelOnTouchOutside whether a touch outside closes the dialog
     */
    public IosAlertDialog(Context context, String message, boolean showCancel, boolean cancelOnTouchOutside,
                          OnConfirmClickListener listener) {
        super(context, R.style.ios_dialog_style);
        View layout = LayoutInflater.from(context).inflate(R.layout.ios_dialog, null);
        layout.findViewById(R.id.title).setVisibility(View.GONE);
        ((TextView) layout.findViewById(R.id.message)).setText(message);
        Button cancelBtn = layout.findViewById(R.id.cancel_btn);
        Button confirmBtn = layout.findViewById(R.id.confirm_btn);
        cancelBtn.setText(R.string.ios_alert_dialog_cancel);
        confirmBtn.setText(R.string.ios_dialog_default_ok);
        if (showCancel) {
            cancelBtn.setOnClickListener(v -> dismiss());
        } else {
            cancelBtn.setVisibility(View.GONE);
            layout.findViewById(R.id.vertical_line).setVisibility(View.GONE);
            confirmBtn.setBackgroundResource(R.drawable.iosdialog_sigle_btn_selector);
        }
        confirmBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirmClickListener(this);
            }
        });
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        setContentView(layout);
    }
}
