package com.sk.weichat.bean;

/**
 * Posted after the user's avatar was uploaded; event tells whether it succeeded.
 */
public class EventAvatarUploadSuccess {
    public final boolean event;

    public EventAvatarUploadSuccess(boolean event) {
        this.event = event;
    }
}
