/*
 * Stores recent search words as one comma-joined string per key in the "im_recent_words"
 * preference file, newest first, and reads or removes that string.
 */
package com.syderen.contacts.activity;

import android.content.Context;
import android.text.TextUtils;

import com.selmeria.base.BaseApplication;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.helper.PreferHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImSearchWordManager {

    private static final String TAG = ImSearchWordManager.class.getSimpleName();

    private static final String PREFER_RECENT_WORDS = "im_recent_words";

    public static final String KEY_RECENT_WORDS = "im_recent_words";
    public static final String KEY_RECENT_FILE_WORDS = "im_file_recent_words";

    /**
     * Skips empty words and words already stored, and strips commas because the comma is the
     * separator. The new word is prepended. A first save into an empty key stores "abc," because
     * "".split(",") yields one empty entry. Once seven or more entries exist, the text after the
     * new string's last comma is cut off.
     */
    public static void saveWord(String word, String key) {
        if (TextUtils.isEmpty(word) || ",".equals(word)) {
            LogUtils.i(TAG, "word is empty, do nothing...");
            return;
        }
        word = word.replace(",", "");
        Context context = BaseApplication.getInstance();
        String value = (String) PreferHelper.getInfo(context, PREFER_RECENT_WORDS, key, "");
        List<String> recentWords = new ArrayList<>(Arrays.asList(value.split(",")));
        // A repeated word stays where it is rather than moving to the front.
        if (recentWords.contains(word)) {
            return;
        }
        value = word.concat(",").concat(value);
        if (recentWords.size() >= 7) {
            int lastIndex = value.lastIndexOf(",");
            value = value.substring(0, lastIndex);
        }
        PreferHelper.saveInfo(context, PREFER_RECENT_WORDS, key, value);
    }

    /**
     * Returns an empty list for a missing or empty value. split drops trailing empty entries, so
     * "b,a," reads as [b, a].
     */
    public static List<String> readWords(String key) {
        Context context = BaseApplication.getInstance();
        String value = (String) PreferHelper.getInfo(context, PREFER_RECENT_WORDS, key, "");
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(value.split(",")));
    }

    public static void clear(String key) {
        Context context = BaseApplication.getInstance();
        PreferHelper.removeKey(context, PREFER_RECENT_WORDS, key);
    }

}
