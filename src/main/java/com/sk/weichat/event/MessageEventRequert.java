package com.sk.weichat.event;

/**
 * Asks the chat to request a URL (an image-text link).
 */
public class MessageEventRequert {
    public final String url;

    public MessageEventRequert(String url) {
        this.url = url;
    }
}
