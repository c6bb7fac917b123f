/*
 * Wraps an EditText so that every finished edit passes the whole new text to a TextChanedListenr.
 * Callers attach the watcher with addTextChanedListener and detach it with removeTextChaneListenr.
 */
package com.selmeria.common.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class InputEditChangedAction {

    private EditText inputEdit;
    private MyTextWatcher myTextWatcher;
    private TextChanedListenr textChanedListenr;

    public InputEditChangedAction(Context context, EditText inputEdit, TextChanedListenr textChanedListenr) {
        this.inputEdit = inputEdit;
        this.textChanedListenr = textChanedListenr;
        // A single watcher instance is kept, so removal passes the same object that was added.
        myTextWatcher = new MyTextWatcher();

    }

    /**
     * Each call adds the watcher again, so two calls without a removal in between make every edit
     * notify twice.
     */
    public void addTextChanedListener() {
        if (inputEdit != null) {
            inputEdit.addTextChangedListener(myTextWatcher);
        }
    }

    public void removeTextChaneListenr() {
        if (inputEdit != null && myTextWatcher != null) {
            inputEdit.removeTextChangedListener(myTextWatcher);
        }
    }

    class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both callbacks get the full text after the change; the second also receives the edit
            // box, which lets a listener shared by several fields tell them apart.
            if (textChanedListenr != null) {
                textChanedListenr.textChaned(s.toString());
                textChanedListenr.textEditChaned(inputEdit, s.toString());
            }

        }
    }

    public interface TextChanedListenr {
        void textChaned(String text);
        void textEditChaned(EditText editText, String text);
    }

}
