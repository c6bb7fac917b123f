package com.sk.weichat.event;

/**
 * Asks the chat to save the chosen messages (their ids, comma separated) as a course.
 */
public class MessageUploadChatRecord {
    public final String chatIds;

    public MessageUploadChatRecord(String chatIds) {
        this.chatIds = chatIds;
    }
}
