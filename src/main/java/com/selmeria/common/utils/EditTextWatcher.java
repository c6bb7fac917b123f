/*
 * Trims an EditText's content after each edit so it never holds more than a fixed number of
 * characters, placing the cursor after the kept text and showing a short toast whenever input is
 * cut. Only afterTextChanged acts; the other two callbacks are empty.
 */
package com.selmeria.common.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Keeps the text of an EditText within maxLength characters: longer input is cut back and a toast
 * says so.
 */
public class EditTextWatcher implements TextWatcher {
    private final EditText mEditText;
    private final int mMaxLength;

    public EditTextWatcher(EditText editText, int maxLength) {
        this.mEditText = editText;
        this.mMaxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > mMaxLength) {
            // Changing the Editable here makes the watcher run again, but that pass sees a length
            // equal to the limit and does nothing. With a limit of 10, a paste that gives 14
            // characters removes indices 10 to 13.
            s.delete(mMaxLength, s.length());
            mEditText.setSelection(s.length());
            Toast.makeText(mEditText.getContext(), "最多输入" + mMaxLength + "个字", Toast.LENGTH_SHORT).show();
        }
    }
}
