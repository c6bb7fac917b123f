package com.sk.weichat.view;

import android.view.View;

/**
 * A click listener that ignores a click coming within a second of the last one it passed on.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    /** The click that got through. */
    public abstract void onNoDoubleClick(View view);
}
