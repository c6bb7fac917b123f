package com.sk.weichat.call;

/**
 * Broadcast actions of the call screens.
 */
public class CallConstants {
    /** Closes the floating window of a call in progress. */
    public static final String CLOSE_FLOATING = "com.sk.weichat.call.close_floating";
    /** Redraws the floating window of a call in progress. */
    public static final String REFRESH_FLOATING = "com.sk.weichat.call.refresh_floating";
}
