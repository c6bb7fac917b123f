package com.sk.weichat.event;

import java.io.File;

/**
 * A local video the user picked; the open chat sends it.
 */
public class MessageLocalVideoFile {
    public final File file;

    public MessageLocalVideoFile(File file) {
        this.file = file;
    }
}
