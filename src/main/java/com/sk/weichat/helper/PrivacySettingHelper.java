package com.sk.weichat.helper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selmeria.common.utils.PreferenceUtils;
import com.sk.weichat.bean.PrivacySetting;

/**
 * Keeps the privacy settings received with the login.
 */
public class PrivacySettingHelper {
    private static final String KEY = "privacy_settings";

    private PrivacySettingHelper() {
    }

    /** The stored settings, or the defaults when none are stored; never null. */
    public static PrivacySetting getPrivacySettings(Context ctx) {
        String json = PreferenceUtils.getString(ctx, KEY, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                PrivacySetting setting = JSON.parseObject(json, PrivacySetting.class);
                if (setting != null) {
                    return setting;
                }
            } catch (Exception ignored) {
                // an unreadable value counts as none
            }
        }
        return new PrivacySetting();
    }

    /** Stores the settings; null stores the defaults. */
    public static void setPrivacySettings(Context ctx, PrivacySetting setting) {
        PreferenceUtils.putString(ctx, KEY, JSON.toJSONString(setting != null ? setting : new PrivacySetting()));
    }
}
