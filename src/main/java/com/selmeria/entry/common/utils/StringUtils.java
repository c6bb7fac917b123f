package com.selmeria.entry.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 字符串校验工具类
 */
public class StringUtils {

    /** 11 digits starting with 1, the second digit 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True when {@code phone} is a mainland mobile number (11 digits, 1 then 3-9).
     */
    public static boolean checkPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }

    /**
     * Same check as {@link #checkPhoneNumber}.
     */
    public static boolean isMobileNO(String mobiles) {
        return checkPhoneNumber(mobiles);
    }
}
