/*
 * Static helpers for the soft keyboard and a chat input box: getImm fetches the input method
 * service that hideImm uses to hide the keyboard of a view's window, and backSpaceChatEdit works
 * as a backspace that removes either one character or a whole bracketed tag.
 */
package com.selmeria.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputManager {

    /**
     * @category 获取InputMethodManager，减少重复代码
     */
    static public InputMethodManager getImm(Context context) {
        return (InputMethodManager)context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideImm(Context context, View view) {
        InputMethodManager imm = InputManager.getImm(context);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        }
    }

    public static void backSpaceChatEdit(EditText exit) {

        String str = exit.getText().toString();
        // The delete position is the cursor when the box has focus, otherwise the end of the text.
        int end = 0;
        if(exit.hasFocus()){
            end = exit.getSelectionStart();
        }else{
            end = str.length();
        }
        if (TextUtils.isEmpty(str) || (end <= 0)) {
            return;
        }

        String temp = str.substring(0, end);
        String lastChar = temp.substring(end - 1, end);
        // start is the last "[" anywhere before the delete position; for example "hi[smile]" with
        // the position at 9 gives start 2, and delete(2, 9) leaves "hi".
        int start = temp.lastIndexOf("[");
        // 删除整个 "[...]" 标签，没有 "[" 时只删除一个字符
        if (lastChar.equals("]") && start >= 0) {

            exit.getText().delete(start, end);
            
        } else {
            exit.getText().delete(end - 1, end);
        }

    }
}
