package com.sk.weichat.ui.message.at;

import com.sk.weichat.bean.message.ChatMessage;

/**
 * 保存要查看已读情况的 @ 消息，供 ATMsgMemActivity 读取。
 */
public class ATMsgMPresenter {
    private static ChatMessage sTargetMessage;

    public static void setTargetMessage(ChatMessage message) {
        sTargetMessage = message;
    }

    public static ChatMessage getTargetMessage() {
        return sTargetMessage;
    }
}
