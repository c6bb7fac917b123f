/*
 * Builds and shows a modal message dialog with an optional title, message, up to two text buttons
 * and a close icon, set up through chained setters or the six-argument build factory. Setters only
 * store values in fields. Each call to show() inflates a fresh layout, hides the empty parts,
 * wires the click handlers and replaces any dialog this instance still shows. Every click handler
 * runs its optional callback first and then calls hide(), and changed settings take effect only at
 * the next show().
 */
package com.selmeria.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.frame.R;

/**
 * 注释描述：自定义dialog
 */
public class GLDialog {

    /**
     * Texts read by show(); an empty or null value hides the matching view instead of showing it
     * blank.
     */
    private String title, msg, leftText, rightText;
    /**
     * The close icon is visible only when closeClickListener is set, and the title and message
     * react to taps only when their listener is set at show() time.
     */
    OnClickListener leftClickListener, rightClickListener, titleClickListener, msgClickListener, closeClickListener;
    /**
     * Used both for back-key cancelling and for cancelling on a touch outside the dialog.
     */
    boolean cancelable = true;
    DialogInterface.OnDismissListener mOnDismissListener;
    Context context;

    private GLDialog(Context context) {
        this.context = context;
    }

    public static GLDialog build(Context context) {
        return new GLDialog(context);
    }

    /**
     * Sets the main texts in one call; listeners still come from the setters, so without them the
     * buttons only close the dialog.
     */
    public static GLDialog build(Context context, String title, String msg, String leftText, String rightText,
                                 boolean cancelable) {
        GLDialog dialog = new GLDialog(context);
        dialog.title = title;
        dialog.msg = msg;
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
            View layout = inflater.inflate(R.layout.layout_gl_dialog, null);
            final TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
            final View view_divider_line_title = layout.findViewById(R.id.view_divid_line_title);
            final TextView tv_msg = (TextView) layout.findViewById(R.id.tv_msg);
            final View view_divider_line_msg = layout.findViewById(R.id.view_divid_line_msg);
            final TextView btn_left = (TextView) layout.findViewById(R.id.btn_left);
            final TextView btn_right = (TextView) layout.findViewById(R.id.btn_right);
            final View view_divider_line_btn = layout.findViewById(R.id.view_divid_line_btn);
            ImageView iv_close = (ImageView) layout.findViewById(R.id.iv_close);
            // With neither a title nor a message, the method returns before any Dialog is built,
            // so nothing appears and a dialog already showing stays up.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(msg)) {
                return;
            }

            if (TextUtils.isEmpty(title)) {
                tv_title.setVisibility(View.GONE);
                view_divider_line_title.setVisibility(View.GONE);
            } else {
                tv_title.setText(title);
            }
            if (TextUtils.isEmpty(msg)) {
                tv_msg.setVisibility(View.GONE);
                view_divider_line_msg.setVisibility(View.GONE);
            } else {
                tv_msg.setText(msg);
            }
            if (titleClickListener != null) {
                tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        titleClickListener.onClick();
                        hide();
                    }
                });
            }
            if (msgClickListener != null) {
                tv_msg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msgClickListener.onClick();
                        hide();
                    }
                });
            }

            // The single button divider is hidden when either button is missing, so it stays only
            // when both texts are set; for example, leftText "OK" with rightText null gives one
            // button and no divider.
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
            // Both buttons get handlers even when hidden, and the handlers read the listener
            // fields at click time, so a listener set after show() is still called.
            btn_left.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (leftClickListener != null) {
                        leftClickListener.onClick();
                    }
                    hide();
                }
            });

            btn_right.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (rightClickListener != null) {
                        rightClickListener.onClick();
                    }

                    hide();
                }
            });

            iv_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (closeClickListener != null) {
                        closeClickListener.onClick();
                    }
                    hide();
                }
            });

            if (closeClickListener != null) {
                iv_close.setVisibility(View.VISIBLE);
            } else {
                iv_close.setVisibility(View.GONE);
            }

            // Closes a dialog left over from an earlier show() before mDialog is overwritten, so
            // this instance tracks at most one dialog.
            hide();
            mDialog = new Dialog(context, R.style.gl_dialog_style);
            mDialog.setContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mDialog.setCancelable(cancelable);
            if (mOnDismissListener != null) {
                mDialog.setOnDismissListener(mOnDismissListener);
            }
            // Follows the same flag as setCancelable, so a non-cancelable dialog also ignores taps
            // outside it.
            mDialog.setCanceledOnTouchOutside(cancelable);
            mDialog.show();
        } catch (Exception e) {
            // Failures while building or showing are printed and not passed on, so the caller gets
            // no sign that nothing appeared.
            e.printStackTrace();
        }

    }


    /**
     * Only a showing dialog is dismissed and cleared; a dialog that is not showing stays
     * referenced in mDialog.
     */
    public void hide() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                try {
                    mDialog.dismiss();
                    mDialog.cancel();
                    // Cleared only after both calls return; if either throws, the reference stays.
                    mDialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each setter returns this so calls chain, e.g. build(ctx).setTitle(t).setRightButton(r,
     * l).show().
     */
    public GLDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public GLDialog setCloseClickListener(OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
        return this;
    }

    public GLDialog setLeftButton(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public GLDialog setLeftButton(String leftText, OnClickListener listener) {
        this.leftText = leftText;
        this.leftClickListener = listener;
        return this;
    }

    public GLDialog setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public GLDialog setMsg(String msg, OnClickListener onclickListener) {
        this.msg = msg;
        this.msgClickListener = onclickListener;
        return this;
    }

    public GLDialog setOnDismissListener(DialogInterface.OnDismissListener mOnDismissListener) {
        this.mOnDismissListener = mOnDismissListener;
        return this;
    }

    public GLDialog setRightButton(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public GLDialog setRightButton(String rightText, OnClickListener listener) {
        this.rightText = rightText;
        this.rightClickListener = listener;
        return this;
    }

    public GLDialog setTitle(String title, OnClickListener onclickListener) {
        this.title = title;
        this.titleClickListener = onclickListener;
        return this;
    }

    public GLDialog setTitle(String title) {
        this.title = title;
        return this;
    }


    /**
     * Parameterless callback shared by every clickable part; the dialog is hidden right after it
     * returns.
     */
    public interface OnClickListener {
        void onClick();
    }

}
