/*
 * Event object carrying one ChatMessage, held in a public, non-final field set by the constructor.
 */
package com.sk.weichat.call.event;

import com.sk.weichat.bean.message.ChatMessage;

public class MessageChangeHostToMeEvent {
    public ChatMessage chatMessage;

    public MessageChangeHostToMeEvent(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

}
