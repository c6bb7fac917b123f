package com.sk.weichat.call.event;

import com.sk.weichat.bean.Friend;

/**
 * Asks for the call preview (200 voice, 201 video) with a friend.
 */
public class MessageEventSipPreview {
    public final int number;
    public final String userId;
    public final boolean isVoice;
    public final Friend friend;

    public MessageEventSipPreview(int number, String userId, boolean isVoice, Friend friend) {
        this.number = number;
        this.userId = userId;
        this.isVoice = isVoice;
        this.friend = friend;
    }
}
