package com.sk.weichat.bean;

/**
 * A named notification, e.g. "Interrupt_Call" when a call interrupts a meeting.
 */
public class EventNotifyByTag {
    public final String tag;

    public EventNotifyByTag(String tag) {
        this.tag = tag;
    }
}
