/*
 * Holds fixed texts for the IM module in a map that the static block fills once and that is only
 * read afterwards. getString looks a key up and falls back to the key itself, so a missing entry
 * shows as its key instead of null.
 */
package com.sk.weichat.db;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts of the IM module looked up by key (Chinese).
 */
public class InternationalizationHelper {
    private static final Map<String, String> TEXTS = new HashMap<>();

    static {
        TEXTS.put("JXSip_invite", "邀请您");
        TEXTS.put("JX_VoiceChat", "语音通话");
        TEXTS.put("JX_VideoChat", "视频通话");
        TEXTS.put("JXSip_Canceled", "已取消");
        TEXTS.put("JXMessageObject_GroupChat", "加入了群组");
        TEXTS.put("JXMessageObject_Yes", "已为");
        TEXTS.put("QUIT_GROUP", "已退出群组");
        TEXTS.put("HAS_BEEN_BANNED", "你已被禁言");
        TEXTS.put("NEW_FRIEND_CHAT", "群组已创建，快来聊天吧");
        TEXTS.put("JX_InputPassWord", "请输入密码");
        TEXTS.put("JX_Seach", "搜索");
        TEXTS.put("JXSettingVC_Set", "设置");
        TEXTS.put("JXMessage_fileUpload", "上传了群文件");
        TEXTS.put("JXMessage_fileDelete", "删除了群文件");
        TEXTS.put("JXMessage_admin", "为管理员");
        TEXTS.put("JXLoc_StartLocNotice", "正在定位，请稍候");
        TEXTS.put("SELECT_AVATARS", "选择头像");
        TEXTS.put("PHOTOGRAPH", "拍照");
        TEXTS.put("ALBUM", "相册");
    }

    /**
     * Only static members are used, so no instance is ever made.
     */
    private InternationalizationHelper() {
    }

    /** The text of key; the key itself when there is none. */
    public static String getString(String key) {
        String text = TEXTS.get(key);
        // Example: an unknown key such as "X" comes back as "X".
        return text != null ? text : key;
    }
}
