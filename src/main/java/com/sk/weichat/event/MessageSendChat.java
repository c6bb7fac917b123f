package com.sk.weichat.event;

import com.sk.weichat.bean.message.ChatMessage;

/**
 * Asks the main screen to send a message to a user or, when isGroup, to a room.
 */
public class MessageSendChat {
    public final boolean isGroup;
    public final String toUserId;
    public final ChatMessage chat;

    public MessageSendChat(boolean isGroup, String toUserId, ChatMessage chat) {
        this.isGroup = isGroup;
        this.toUserId = toUserId;
        this.chat = chat;
    }
}
