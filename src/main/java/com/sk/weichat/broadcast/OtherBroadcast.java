package com.sk.weichat.broadcast;

/**
 * Actions of the IM's other broadcasts; senders fill the extras.
 */
public class OtherBroadcast {
    /** A read receipt should be sent (extras packetId, msgFromUserId, isGroup, friendId, fromUserName). */
    public static final String Read = "com.sk.weichat.action.read";
    /** The group's managers changed; the chat refetches the room. */
    public static final String REFRESH_MANAGER = "com.sk.weichat.action.refresh_manager";
    /** A single file was forwarded. */
    public static final String singledown = "com.sk.weichat.action.singledown";
    /** A like or dislike on an interest-group message should be sent. */
    public static final String INTEREST_LIKE_ACTION = "com.sk.weichat.action.interest_like";
}
