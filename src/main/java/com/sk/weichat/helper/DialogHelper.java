package com.sk.weichat.helper;

import android.app.Activity;
import android.content.Context;

import com.sk.weichat.R;
import com.sk.weichat.view.CustomizeProgressDialog;
import com.sk.weichat.view.TipDialog;

/**
 * The IM's progress dialog (one at a time) and one-button tips.
 */
public class DialogHelper {
    private static CustomizeProgressDialog sProgressDialog;

    /** Shows the progress dialog with the default text. */
    public static void showDefaulteMessageProgressDialog(Context context) {
        showMessageProgressDialog(context, context.getString(R.string.im_progress_default));
    }

    /**
     * Shows the progress dialog with the text, replacing one still open. Nothing is shown for an
     * activity that is finishing.
     */
    public static void showMessageProgressDialog(Context context, String message) {
        dismissProgressDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        sProgressDialog = new CustomizeProgressDialog(context);
        sProgressDialog.setMessage(message);
        sProgressDialog.setCancelable(false);
        sProgressDialog.show();
    }

    /** Closes the progress dialog if one is open. */
    public static void dismissProgressDialog() {
        if (sProgressDialog != null) {
            if (sProgressDialog.isShowing()) {
                try {
                    sProgressDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // its window was already gone with its activity
                }
            }
            sProgressDialog = null;
        }
    }

    /** Shows a message with one confirm button that closes it. */
    public static void tip(Context context, String message) {
        TipDialog dialog = new TipDialog(context);
        dialog.setmConfirmOnClickListener(message, null);
        dialog.show();
    }
}
