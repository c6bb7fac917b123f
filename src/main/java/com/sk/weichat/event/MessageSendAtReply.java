package com.sk.weichat.event;

import com.sk.weichat.bean.message.ChatMessage;

/**
 * Asks the chat to reply to a message that mentioned the user.
 */
public class MessageSendAtReply {
    public final ChatMessage message;

    public MessageSendAtReply(ChatMessage message) {
        this.message = message;
    }
}
