package com.sk.weichat.bean;

import com.sk.weichat.bean.message.MucRoom;

/**
 * Posted when the user was put into a new group; the main screen stores and joins it.
 */
public class EventCreateGroupFriend {
    private final MucRoom mucRoom;

    public EventCreateGroupFriend(MucRoom mucRoom) {
        this.mucRoom = mucRoom;
    }

    public MucRoom getMucRoom() {
        return mucRoom;
    }
}
