/*
 * Fills the dialog's text view with one bulleted line per kind of permission. When confirm is
 * pressed, the dialog closes and then calls the listener if one is set. nameOf turns each
 * permission into a display name, and the names go into a set so repeats collapse.
 */
package com.sk.weichat.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.sk.weichat.R;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Explains which permissions the app is about to ask for. Confirming closes it and runs the
 * listener, which makes the request.
 */
public class PermissionExplainDialog extends Dialog {
    private final TextView mPermissionTv;
    private OnConfirmListener mOnConfirmListener;

    public PermissionExplainDialog(Context context) {
        super(context, R.style.IMDialogStyle);
        setContentView(R.layout.im_dialog_permission_explain);
        mPermissionTv = findViewById(R.id.permission_tv);
        findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            // The dialog is dismissed before the callback, so it is already closed when the
            // listener runs.
            dismiss();
            if (mOnConfirmListener != null) {
                mOnConfirmListener.confirm();
            }
        });
    }

    /** Lists the permissions by name, one line each; several permissions of one kind share a line. */
    public void setPermissions(String[] permissions) {
        // A LinkedHashSet drops repeated names but keeps first-seen order. Fine location, coarse
        // location and camera give two lines, with location first.
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            names.add(nameOf(permission));
        }
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            // A newline goes before every entry except the first, so the text has no trailing line
            // break. An empty array leaves the text empty.
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append("• ").append(name);
        }
        mPermissionTv.setText(sb);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mOnConfirmListener = listener;
    }

    private static String nameOf(String permission) {
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                return "位置";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
                return "电话";
            case Manifest.permission.ACTIVITY_RECOGNITION:
                return "身体活动";
            // A permission with no case of its own is shown as its raw permission string.
            default:
                return permission;
        }
    }

    /** Called when the user agrees to be asked. */
    public interface OnConfirmListener {
        void confirm();
    }
}
