/*
 * Event object holding one ChatMessage in a final field set by the constructor.
 */
package com.sk.weichat.call.event;

import com.sk.weichat.bean.message.ChatMessage;

public class MessageHangUpPhone {
    public final ChatMessage chatMessage;

    public MessageHangUpPhone(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

}
