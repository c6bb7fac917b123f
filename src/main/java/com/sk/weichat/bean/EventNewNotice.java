package com.sk.weichat.bean;

import com.sk.weichat.bean.message.ChatMessage;

/**
 * Posted when group notices changed; the notice lists reload. Carries the notice message, if any.
 */
public class EventNewNotice {
    public final ChatMessage message;

    public EventNewNotice(ChatMessage message) {
        this.message = message;
    }
}
