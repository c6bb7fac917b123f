package com.sk.weichat.util;

import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.message.ChatMessage;

/**
 * Message text for previews.
 */
public class MsgUtils {

    /** The message's preview text: the text itself, or a label such as [图片] for other types. */
    public static String getMsgContentCompat(ChatMessage message) {
        return ChatMessage.getSimpleContent(MyApplication.getContext(), message.getType(), message.getContent());
    }
}
