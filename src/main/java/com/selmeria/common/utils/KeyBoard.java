/*
 * Shows or hides the soft keyboard through the system InputMethodManager.
 */
package com.selmeria.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoard {
    /**
     * 调起键盘
     */
    public static void openSoftKeyboard(Context context, EditText view) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, 0);
    }

    /**
     * 隐藏键盘
     */
    public static void closeSoftKeyboard(Context context) {
        InputMethodManager inputMethodManager = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (inputMethodManager != null) {
            // The context must be an Activity, or the cast throws; when no view has focus there is
            // no window token to hide against, so nothing happens.
            if (((Activity) context).getCurrentFocus() != null) {
                // HIDE_NOT_ALWAYS keeps the keyboard visible if it was shown with SHOW_FORCED.
                inputMethodManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
