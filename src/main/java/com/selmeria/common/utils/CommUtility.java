package com.selmeria.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.widget.EditText;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * 常用工具：本地键值存储、输入校验、状态栏高度
 */
public class CommUtility {
    private static final String PREF_NAME = "comm_utility";

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern TELEPHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern QQ = Pattern.compile("^[1-9]\\d{4,10}$");
    private static final Pattern WECHAT = Pattern.compile("^[a-zA-Z][-_a-zA-Z0-9]{5,19}$");

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** The value stored under key, or "" when none. */
    public static String getContent(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /** Stores value under key. */
    public static void setContent(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** Removes every stored value. */
    public static void clearAll(Context context) {
        prefs(context).edit().clear().apply();
    }

    /**
     * A key listener: type 1 accepts digits only, type 2 the characters of an e-mail address,
     * any other type digits and letters.
     */
    public static KeyListener getNumberKey(final int type) {
        final char[] chars;
        if (type == 1) {
            chars = "0123456789".toCharArray();
        } else if (type == 2) {
            chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ@._-".toCharArray();
        } else {
            chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        }
        return new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return chars;
            }

            @Override
            public int getInputType() {
                return type == 1 ? InputType.TYPE_CLASS_NUMBER
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            }
        };
    }

    /**
     * True when the field holds a mobile number (11 digits starting with 1); otherwise shows a toast.
     */
    public static boolean isPhone(Context context, EditText editText) {
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!MOBILE.matcher(text).matches()) {
            Toast.makeText(context, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /** True for a mobile number or a fixed-line number (with or without area code). */
    public static boolean isMobileOrPhone(String text) {
        if (text == null) {
            return false;
        }
        text = text.trim();
        return MOBILE.matcher(text).matches() || TELEPHONE.matcher(text).matches();
    }

    /** True when the field holds an e-mail address. */
    public static boolean isEmail(EditText editText) {
        return EMAIL.matcher(editText.getText().toString().trim()).matches();
    }

    /** True for a QQ number (5 to 11 digits, not starting with 0). */
    public static boolean isQQ(String text) {
        return text != null && QQ.matcher(text.trim()).matches();
    }

    /** True for a WeChat id (6 to 20 letters, digits, '-' or '_', starting with a letter). */
    public static boolean isWeChat(String text) {
        return text != null && WECHAT.matcher(text.trim()).matches();
    }

    /** The status bar height in pixels. */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
