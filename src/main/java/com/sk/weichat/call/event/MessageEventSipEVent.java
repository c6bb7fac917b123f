package com.sk.weichat.call.event;

/**
 * A call signal number (102 voice, 112 video) for the open chat.
 */
public class MessageEventSipEVent {
    public final int number;

    public MessageEventSipEVent(int number) {
        this.number = number;
    }
}
