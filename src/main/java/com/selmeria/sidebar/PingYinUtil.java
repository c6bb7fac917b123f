package com.selmeria.sidebar;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * Pinyin of Chinese text, through the platform's ICU transliterator.
 */
public class PingYinUtil {

    private static Transliterator sTransliterator;

    private static synchronized Transliterator transliterator() {
        if (sTransliterator == null) {
            sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return sTransliterator;
    }

    /**
     * Upper-case first letter of the pinyin of the first character, e.g. "张三" gives "Z"; "#" when it
     * is not a letter (digits, symbols, empty text).
     */
    public static String getPinYinFirstLetter(String str) {
        if (TextUtils.isEmpty(str)) {
            return "#";
        }
        String first = str.substring(0, str.offsetByCodePoints(0, 1));
        String latin = transliterator().transliterate(first).trim();
        if (latin.isEmpty()) {
            return "#";
        }
        char c = Character.toUpperCase(latin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
