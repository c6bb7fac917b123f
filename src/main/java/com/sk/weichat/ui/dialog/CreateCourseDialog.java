/*
 * Builds, once in the constructor, a dialog with one text field; pressing confirm hands the
 * trimmed name to the listener only when it is not empty.
 */
package com.sk.weichat.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.sk.weichat.R;

/**
 * Asks for the name of a course made from picked chat messages.
 */
public class CreateCourseDialog {

    /** Receives the course name entered. */
    public interface CoureseDialogConfirmListener {
        void onClick(String courseName);
    }

    private final AlertDialog mDialog;

    public CreateCourseDialog(Activity activity, CoureseDialogConfirmListener listener) {
        EditText name = new EditText(activity);
        name.setHint(R.string.course_name_hint);
        mDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.course_title)
                .setView(name)
                .setNegativeButton(R.string.call_cancel, null)
                .setPositiveButton(R.string.course_confirm, (d, w) -> {
                    // Trimming first means a name of only spaces counts as empty and the listener
                    // is not called, but the dialog still closes.
                    String text = name.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        listener.onClick(text);
                    }
                })
                .create();
    }

    public void show() {
        mDialog.show();
    }
}
