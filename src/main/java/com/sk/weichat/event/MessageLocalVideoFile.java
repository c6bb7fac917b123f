package com.sk.weichat.event;

import java.io.File;

/**
 * A local video the user picked in the chat with userId; that chat sends it.
 */
public class MessageLocalVideoFile {
    public final File file;
    public final String userId;

    public MessageLocalVideoFile(File file, String userId) {
        this.file = file;
        this.userId = userId;
    }
}
