package com.sk.weichat.call.event;

import java.util.List;

/**
 * Asks the main screen to start a meeting (audio or video) and invite the listed users.
 */
public class MessageEventInitiateMeeting {
    public final boolean isAudio;
    public final List<String> list;

    public MessageEventInitiateMeeting(boolean isAudio, List<String> list) {
        this.isAudio = isAudio;
        this.list = list;
    }
}
