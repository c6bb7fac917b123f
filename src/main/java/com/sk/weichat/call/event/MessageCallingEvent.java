/*
 * Event object that wraps one ChatMessage in a public field that can be reassigned.
 */
package com.sk.weichat.call.event;

import com.sk.weichat.bean.message.ChatMessage;

public class MessageCallingEvent {
    public ChatMessage chatMessage;

    public MessageCallingEvent(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }
}
