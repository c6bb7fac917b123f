package com.sk.weichat.event;

/**
 * Posted when the app comes to the foreground (flag true) or goes to the background (false).
 */
public class MessageEventBG {
    public final boolean flag;

    public MessageEventBG(boolean flag) {
        this.flag = flag;
    }
}
