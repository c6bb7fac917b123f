package com.selmeria.entry.organization.bean;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * Turns a name into the upper-case letters the member lists sort and index by: Chinese characters
 * become their pinyin, other characters stay as they are (upper-cased), spaces are dropped. For
 * example "张三" gives "ZHANGSAN".
 */
public class PinYinUtils {

    private static Transliterator sTransliterator;

    public static String getPinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (sTransliterator == null) {
            sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Upper");
        }
        return sTransliterator.transliterate(text).replace(" ", "");
    }
}
