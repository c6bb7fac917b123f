package com.sk.weichat.event;

/**
 * Posted after the user switched to another organisation; the chats of the old one are cleared.
 */
public class CompanyChangeEvent {
    public final boolean changed;

    public CompanyChangeEvent(boolean changed) {
        this.changed = changed;
    }
}
