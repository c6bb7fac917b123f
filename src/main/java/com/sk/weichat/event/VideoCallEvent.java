package com.sk.weichat.event;

import com.sk.weichat.bean.Friend;

/**
 * Asks the main screen to call a friend: type 1 a voice call, otherwise a video call.
 */
public class VideoCallEvent {
    private final int type;
    private final Friend friend;

    public VideoCallEvent(int type, Friend friend) {
        this.type = type;
        this.friend = friend;
    }

    public int getType() {
        return type;
    }

    public Friend getFriend() {
        return friend;
    }
}
