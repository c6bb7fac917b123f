package com.selmeria.utils;

import android.content.Context;
import android.widget.EditText;
import android.widget.RadioGroup;

/**
 * View helpers: double-tap guard, dp conversion and enabling of input views.
 */
public class ViewUtils {
    /** Default gap, in milliseconds, below which a second tap counts as a fast click. */
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True when the previous accepted call was less than 500 ms ago; a call that returns false
     * is the new accepted one.
     */
    public static boolean isFastClick() {
        return isFastClick(FAST_CLICK_INTERVAL);
    }

    /**
     * True when the previous accepted call was less than interval milliseconds ago.
     */
    public static boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval && now >= lastClickTime) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * getScale(context) + 0.5f);
    }

    /** Screen density (pixels per dp). */
    public static float getScale(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** Enables or disables every button of group. */
    public static void setRadioGroupEnable(RadioGroup group, boolean enable) {
        group.setEnabled(enable);
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setEnabled(enable);
        }
    }

    /** Makes editText editable (with focus on touch) or read-only. */
    public static void setEditMode(EditText editText, boolean editable) {
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setCursorVisible(editable);
        editText.setLongClickable(editable);
        if (!editable) {
            editText.clearFocus();
        }
    }
}
