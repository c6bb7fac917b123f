/*
 * Event object pairing a ChatMessage with an int audio flag, both final and fixed at construction.
 */
package com.sk.weichat.call.event;

import com.sk.weichat.bean.message.ChatMessage;

public class MessageEventClicAudioVideo {
    public final ChatMessage event;
    /**
     * Stores the constructor's isAudio argument unchanged.
     */
    public final int isauido;

    public MessageEventClicAudioVideo(ChatMessage chatMessage, int isAudio) {
        this.event = chatMessage;
        this.isauido = isAudio;
    }
}
