package com.sk.weichat.xmpp.listener;

/**
 * Hears the events of the rooms one is in. Called on the main thread (see ListenerManager).
 */
public interface MucListener {
    /** The room was dissolved. */
    void onDeleteMucRoom(String toUserId);

    /** One was removed from the room. */
    void onMyBeDelete(String toUserId);

    /** A member's name in the room changed. */
    void onNickNameChange(String toUserId, String changeUserId, String changeNickName);

    /** One may not speak in the room until time (s); 0 lifts the ban. */
    void onMyVoiceBanned(String toUserId, long time);
}
