package com.selmeria.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers of the chat screens: highlighting of search words and @mentions.
 */
public class StringUtils {

    /**
     * text with every occurrence of keyword (ignoring case) drawn in color.
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return s;
        }
        Matcher m = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(text);
        while (m.find()) {
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * text with every @mention (an @ and the name up to the next space) drawn in color.
     */
    public static SpannableString matcherSearchTitleAt(int color, String text) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text)) {
            return s;
        }
        Matcher m = Pattern.compile("@[^\\s@]+").matcher(text);
        while (m.find()) {
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * text without control characters (line breaks and tabs stay); null gives "".
     */
    public static String replaceSpecialChar(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[\\p{Cntrl}&&[^\\n\\t]]", "");
    }
}
