package com.sk.weichat.event;

/**
 * Asks the chat to send a text with the given message type.
 */
public class MessageSendText {
    public final String content;
    public final int type;

    public MessageSendText(String content, int type) {
        this.content = content;
        this.type = type;
    }
}
