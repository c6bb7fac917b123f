package com.selmeria.helper;

import android.content.Context;

/**
 * Login data helper. LOGIN_DATA is passed as fName, which PreferHelper ignores, so these keys
 * share one store with all other PreferHelper keys.
 */
public class UserHelper {
    private static final String LOGIN_DATA = "LOGIN_DATA";

    /**
     * 保存登录数据
     *
     * @param context 上下文环境
     * @param key     关键字
     * @param value   保存的数据
     */
    public static void saveInfo(Context context, String key, Object value) {
        PreferHelper.saveInfo(context, LOGIN_DATA, key, value);
    }

    /**
     * 获取登录数据
     *
     * @param context      上下文环境
     * @param key          关键字
     * @param defaultValue 对应的默认值
     * @return 返回对应的值
     */
    public static Object getInfo(Context context, String key, Object defaultValue) {
        return PreferHelper.getInfo(context, LOGIN_DATA, key, defaultValue);
    }

    /**
     * Removes the key from that shared store.
     */
    public static void clearKey(Context context, String key) {
        PreferHelper.clearKey(context, LOGIN_DATA, key);
    }

}
