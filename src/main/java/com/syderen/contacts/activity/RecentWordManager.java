/*
 * Keeps short recent-word lists in preferences, one comma-joined string per key, all in a single
 * preference file. saveWord puts a new word in front, readWords splits the string back into a
 * list, and clear removes the key.
 */
package com.syderen.contacts.activity;

import android.text.TextUtils;

import com.selmeria.base.BaseApplication;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.helper.PreferHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecentWordManager {

    private static final String TAG = "RecentWordManager";

    public static final String KEY_RECENT_FILE_WORDS = "file_recent_words";
    public static final String KEY_RECENT_WORDS = "contact_recent_words";

    private static final String PREFER_RECENT_WORDS = "contact_recent_words";

    /**
     * 持久化操作
     *
     * @param word 名称
     * @param key  推荐词key
     */
    public static void saveWord(String word, String key) {
        // Commas are the separator, so they are stripped from the word. A word made only of commas
        // is dropped and nothing is saved.
        if (TextUtils.isEmpty(word) || ",".equals(word)) {
            LogUtils.i(TAG, "word is empty, do nothing...");
            return;
        }
        word = word.replace(",", "");
        if (TextUtils.isEmpty(word)) {
            LogUtils.i(TAG, "word is empty, do nothing...");
            return;
        }

        BaseApplication application = BaseApplication.getInstance();
        String recent_words = (String) PreferHelper.getInfo(application, PREFER_RECENT_WORDS, key, "");
        // Java's split drops trailing empty strings, so the trailing comma left after each save
        // adds no empty entry. An empty stored value splits to one empty string.
        List<String> words_list = new ArrayList<>(Arrays.asList(recent_words.split(",")));
        // A word already present is left where it is, not moved to the front.
        if (words_list.contains(word)) {
            return;
        }
        // At 7 or more entries, the text after the last comma is cut after prepending. For
        // example, stored "a,b,c,d,e,f,g" plus "h" becomes "h,a,b,c,d,e,f".
        if (words_list.size() >= 7) {
            recent_words = word.concat(",").concat(recent_words);
            recent_words = recent_words.substring(0, recent_words.lastIndexOf(","));
        } else {
            recent_words = word.concat(",").concat(recent_words);
        }

        PreferHelper.saveInfo(application, PREFER_RECENT_WORDS, key, recent_words);
    }

    public static List<String> readWords(String key) {
        BaseApplication application = BaseApplication.getInstance();
        String recent_words = (String) PreferHelper.getInfo(application, PREFER_RECENT_WORDS, key, "");
        if (TextUtils.isEmpty(recent_words)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(recent_words.split(",")));
    }

    public static void clear(String key) {
        BaseApplication application = BaseApplication.getInstance();
        PreferHelper.removeKey(application, PREFER_RECENT_WORDS, key);
    }
}
