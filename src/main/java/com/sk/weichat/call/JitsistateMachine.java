package com.sk.weichat.call;

/**
 * The state of the one call or meeting this device is in.
 */
public class JitsistateMachine {
    /** True while a call or meeting is in progress. */
    public static boolean isInCalling;
    /** True while the call shows as a floating window. */
    public static boolean isFloating;
    /** The other side of the call (a user id or a meeting's id). */
    public static String callingOpposite = "";

    /** No call any more. */
    public static void reset() {
        isInCalling = false;
        isFloating = false;
        callingOpposite = "";
    }
}
