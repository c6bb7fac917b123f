// Stand-in for the Baidu Trace (Yingyan) SDK: a message pushed by the trace service (the stand-in never pushes one).
package com.baidu.trace.model;

public class PushMessage {
    private String message;
    private Object fenceAlarmPushInfo;

    public String getMessage() {
        return message;
    }

    /** Fence alarm details; always null here. */
    public Object getFenceAlarmPushInfo() {
        return fenceAlarmPushInfo;
    }

    @Override
    public String toString() {
        return "PushMessage{message=" + message + "}";
    }
}
