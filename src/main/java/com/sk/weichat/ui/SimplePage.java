package com.sk.weichat.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The plain page of the small IM screens: a title bar with a back button over a vertical body.
 */
public final class SimplePage {
    private SimplePage() {
    }

    /** Sets the activity's content to a titled page and returns its body. */
    public static LinearLayout create(Activity activity, CharSequence title) {
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(0xFFF0F0F0);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFFFFFFF);
        TextView back = new TextView(activity);
        back.setText("返回");
        back.setPadding(30, 30, 30, 30);
        back.setOnClickListener(v -> activity.finish());
        bar.addView(back);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTextColor(0xFF333333);
        bar.addView(titleView);
        page.addView(bar);
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(30, 30, 30, 30);
        page.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        activity.setContentView(page);
        return body;
    }

    /** A line of text in the body. */
    public static TextView text(LinearLayout body, CharSequence text) {
        TextView view = new TextView(body.getContext());
        view.setText(text);
        view.setTextSize(15);
        view.setTextColor(0xFF333333);
        view.setPadding(0, 12, 0, 12);
        body.addView(view);
        return view;
    }

    /** A button in the body. */
    public static TextView button(LinearLayout body, CharSequence text, View.OnClickListener listener) {
        android.widget.Button button = new android.widget.Button(body.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        body.addView(button);
        return button;
    }
}
