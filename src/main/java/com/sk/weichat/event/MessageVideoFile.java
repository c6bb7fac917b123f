package com.sk.weichat.event;

/**
 * A video recorded for a chat: its length in seconds, size in bytes and path, and the chat's
 * user id.
 */
public class MessageVideoFile {
    public final int timelen;
    public final long length;
    public final String path;
    private final String userId;

    public MessageVideoFile(int timelen, long length, String path, String userId) {
        this.timelen = timelen;
        this.length = length;
        this.path = path;
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
