/*
 * Helpers for EditText input: two methods switch a password field between plain and masked text
 * and set the matching eye icon, differing only in which resource package supplies the icons, and
 * a third installs an input filter that drops spaces, line breaks and listed special characters.
 */
package com.selmeria.entry.common.utils;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.ImageView;

import com.sk.weichat.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextUtil {

    /**
     * 设置EditText是否明文显示
     *
     * @param isShowPwd
     * @param editText
     * @param imageView
     */
    public static void textShowOrHide(boolean isShowPwd, EditText editText, ImageView imageView) {
        if (isShowPwd) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // After the input type changes, the cursor is put back after the last character.
            editText.setSelection(editText.getText().length());
            imageView.setImageResource(R.drawable.psd_icon_show);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setSelection(editText.getText().length());
            imageView.setImageResource(R.drawable.psd_icon_hide);
        }
    }


    /**
     * 设置EditText是否明文显示
     *
     * @param isShowPwd
     * @param editText
     * @param imageView
     */
    public static void textShowOrHideNew(boolean isShowPwd, EditText editText, ImageView imageView) {
        if (isShowPwd) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setSelection(editText.getText().length());
            // Same steps as textShowOrHide; only the icons differ, taken from the gwy R class.
            imageView.setImageResource(com.selmeria.entry.gwy.R.drawable.iv_see);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setSelection(editText.getText().length());
            imageView.setImageResource(com.selmeria.entry.gwy.R.drawable.iv_hide);
        }
    }

    /**
     * 不允许输入空格、换行和特殊字符
     *
     * @param editText
     */
    public static void setEditTextInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The character class covers both ASCII and full-width punctuation; it is compiled
                // again on every filter call.
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // source is the text being inserted. A chunk that is exactly one space or one
                // newline, or that contains any listed character, is dropped whole by returning an
                // empty string, and null keeps it as typed. So pasting "a#b" inserts nothing,
                // while "a b" passes because it is not exactly one space.
                if (source.toString().equals(" ") || source.toString().contentEquals("\n") || matcher.find())
                    return "";
                return null;
            }
        };
        // setFilters replaces every filter already on the field, such as a length limit set in
        // XML.
        editText.setFilters(new InputFilter[]{filter});
    }
}
