package com.selmeria.widget;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * One shared dialog for the whole process. While it is showing on an activity that is not finishing,
 * later show calls reuse it, even with a different activity.
 */
public class WaitDialog {

    private static GLProgressBar mWaitDialog;

    /**
     * 显示等待的dialog
     */
    public static void showWaitDialog(Activity activity) {
        // A finishing or null activity cannot host the dialog, so the call does nothing.
        if (null == activity || activity.isFinishing()) {
            return;
        }
        if (null != mWaitDialog && (!mWaitDialog.isShowing() || mWaitDialog.getOwnerActivity() == null
                || mWaitDialog.getOwnerActivity().isFinishing())) {
            mWaitDialog = null;
        }
        if (null == mWaitDialog) {
            mWaitDialog = new GLProgressBar(activity);
            mWaitDialog.setOwnerActivity(activity);
            mWaitDialog.setCanceledOnTouchOutside(false);
            mWaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
        }
        if (mWaitDialog.isShowing()) {
            return;
        }

        mWaitDialog.show();
    }

    /**
     * 隐藏等待的dialog
     */
    public static void dismissDialog() {
        if (null != mWaitDialog) {
            mWaitDialog.dismiss();
            // Cleared so the next show builds a new dialog on the activity passed then.
            mWaitDialog = null;
        }
    }
}
