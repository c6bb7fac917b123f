package com.sk.weichat.call.event;

/**
 * A call was cancelled or hung up: the message type (103/104 voice, 113/114 video), the other
 * side, the text and the call's length in seconds.
 */
public class MessageEventCancelOrHangUp {
    public final int type;
    public final String toUserId;
    public final String content;
    public final int callTimeLen;

    public MessageEventCancelOrHangUp(int type, String toUserId, String content, int callTimeLen) {
        this.type = type;
        this.toUserId = toUserId;
        this.content = content;
        this.callTimeLen = callTimeLen;
    }
}
