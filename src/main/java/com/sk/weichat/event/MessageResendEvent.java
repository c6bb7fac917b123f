package com.sk.weichat.event;

import com.sk.weichat.bean.message.ChatMessage;

/**
 * Asks the chat to send a failed message again.
 */
public class MessageResendEvent {
    public final ChatMessage message;

    public MessageResendEvent(ChatMessage message) {
        this.message = message;
    }
}
