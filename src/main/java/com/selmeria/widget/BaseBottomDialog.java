package com.selmeria.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.selmeria.frame.R;

/**
 * Dialog that shows a view as a full-width sheet at the bottom of the screen.
 */
public class BaseBottomDialog extends Dialog {

    public BaseBottomDialog(Context context, View contentView) {
        super(context, R.style.BottomDialog);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
