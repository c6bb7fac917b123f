package com.selmeria.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers of the search screens. A context that is not an activity is ignored by
 * the methods that need the activity's window.
 */
public class KeyBoardHelper {

    /** Hides the keyboard of the activity's focused view. */
    public static void hideKeyBoard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            imm(context).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Shows the keyboard for the activity's focused view. */
    public static void showKeyBoard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            imm(context).showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Hides the keyboard of editText. */
    public static void closeKeybord(EditText editText, Context context) {
        imm(context).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * True when the keyboard covers part of the activity's window (the visible part is shorter than
     * the screen by more than a quarter).
     */
    public static boolean isShowing(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        View decor = ((Activity) context).getWindow().getDecorView();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        int height = decor.getRootView().getHeight();
        return height - rect.bottom > height / 4;
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
