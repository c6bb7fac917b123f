/*
 * Shows a modal dialog with an optional title, a text field and up to two buttons, each of which
 * hands the field's current text to its callback. Configuration goes into fields through chained
 * setters or build(). show() reads those fields, inflates a new layout, wires the buttons and
 * replaces any dialog this instance still shows. A button click runs its callback first and then
 * hide(), and the entered text is not kept after the dialog closes.
 */
package com.selmeria.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.frame.R;

/**
 * 注释描述：带输入框的dialog
 */
public class GLDialogInput {

    private String title, leftText, rightText;
    OnClickListener leftClickListener, rightClickListener;
    boolean cancelable = true;
    DialogInterface.OnDismissListener mOnDismissListener;
    Context context;
    /**
     * Zero, the default, or any negative value leaves the input unlimited; a positive value
     * becomes a length filter at show() time.
     */
    private int editMaxLength;

    private GLDialogInput(Context context) {
        this.context = context;
    }

    public static GLDialogInput build(Context context) {
        return new GLDialogInput(context);
    }

    /**
     * Sets the title, button texts and cancelable flag in one call; listeners still come from the
     * setters.
     */
    public static GLDialogInput build(Context context, String title, String leftText, String rightText,
                                      boolean cancelable) {
        GLDialogInput dialog = new GLDialogInput(context);
        dialog.title = title;
        dialog.leftText = leftText;
        dialog.rightText = rightText;
        dialog.cancelable = cancelable;
        return dialog;

    }


    /**
     * The dialog currently tracked by this instance, or null after hide() has closed it.
     */
    private Dialog mDialog = null;

    public void show() {
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            // 得到加载view
            View layout = inflater.inflate(R.layout.layout_gl_dialog_inout, null);
            final TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
            final View view_divider_line_title = layout.findViewById(R.id.view_divide_line_title);
            EditText et_input_msg = (EditText) layout.findViewById(R.id.et_input_msg);
            layout.findViewById(R.id.view_divide_line_msg);
            final TextView btn_left = (TextView) layout.findViewById(R.id.btn_left);
            final TextView btn_right = (TextView) layout.findViewById(R.id.btn_right);
            final View view_divider_line_btn = layout.findViewById(R.id.view_divide_line_btn);

            if (TextUtils.isEmpty(title)) {
                tv_title.setVisibility(View.GONE);
                view_divider_line_title.setVisibility(View.GONE);
            } else {
                tv_title.setText(title);
            }

            // The shared button divider is hidden when either button text is empty, so it appears
            // only when both buttons are present.
            if (TextUtils.isEmpty(leftText)) {
                btn_left.setVisibility(View.GONE);
                view_divider_line_btn.setVisibility(View.GONE);
            } else {
                btn_left.setText(leftText);
            }
            if (TextUtils.isEmpty(rightText)) {
                btn_right.setVisibility(View.GONE);
                view_divider_line_btn.setVisibility(View.GONE);
            } else {
                btn_right.setText(rightText);
            }
            // setFilters replaces the field's filter list with this single filter; for example,
            // editMaxLength 20 stops typed or pasted text at 20 characters.
            if (editMaxLength > 0) {
                et_input_msg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(editMaxLength)});
            }
            // The text is read at click time and only when a listener is set, so a button without
            // a listener just closes the dialog.
            btn_left.setOnClickListener(v -> {
                if (leftClickListener != null) {
                    String msg = et_input_msg.getText().toString();
                    leftClickListener.onClick(msg);
                }
                hide();
            });

            btn_right.setOnClickListener(v -> {
                if (rightClickListener != null) {
                    String msg = et_input_msg.getText().toString();
                    rightClickListener.onClick(msg);
                }
                hide();
            });

            // Closes a dialog still showing from an earlier show() before mDialog is replaced.
            hide();
            mDialog = new Dialog(context, R.style.gl_dialog_style);
            mDialog.setContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mDialog.setCancelable(cancelable);
            // A touch outside never closes this dialog, whatever cancelable says; only back-key
            // cancelling follows that flag.
            mDialog.setCanceledOnTouchOutside(false);
            if (mOnDismissListener != null) {
                mDialog.setOnDismissListener(mOnDismissListener);
            }
            mDialog.show();
        } catch (Exception e) {
            // Failures are printed and not passed on, so the caller gets no sign that nothing
            // appeared.
            e.printStackTrace();
        }

    }


    /**
     * Only a showing dialog is dismissed and cleared; if dismissing throws, the reference stays.
     */
    public void hide() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                try {
                    mDialog.dismiss();
                    mDialog.cancel();
                    mDialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public GLDialogInput setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Read only at the next show(); a dialog already on screen keeps its old limit.
     */
    public GLDialogInput setEditMaxLength(int editMaxLength) {
        this.editMaxLength = editMaxLength;
        return this;
    }

    public GLDialogInput setLeftButton(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public GLDialogInput setLeftButton(String leftText, OnClickListener listener) {
        this.leftText = leftText;
        this.leftClickListener = listener;
        return this;
    }

    public GLDialogInput setOnDismissListener(DialogInterface.OnDismissListener mOnDismissListener) {
        this.mOnDismissListener = mOnDismissListener;
        return this;
    }

    public GLDialogInput setRightButton(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public GLDialogInput setRightButton(String rightText, OnClickListener listener) {
        this.rightText = rightText;
        this.rightClickListener = listener;
        return this;
    }

    public GLDialogInput setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Receives the field text, which may be empty, when a button is tapped; the dialog hides right
     * after it returns.
     */
    public interface OnClickListener {
        void onClick(String msg);
    }

}
