/*
 * A modal dialog whose content is built in code: a centred spinner above a loading caption, on a
 * drawable background.
 */
package com.selmeria.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selmeria.common.R;

/**
 * Modal "loading" dialog: a spinner with a short text.
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context) {
        // The content view is set here in the constructor, so the dialog is ready to show as soon
        // as it is built.
        super(context, R.style.ios_dialog_style);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundResource(R.drawable.wait_dialog_bg);
        // Converts 20 dp to pixels, truncated to an int. For example, density 2.75 gives 55 px.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(R.string.wait_dialog_loading);
        text.setTextColor(0xFFFFFFFF);
        layout.addView(text);
        setContentView(layout);
    }
}
