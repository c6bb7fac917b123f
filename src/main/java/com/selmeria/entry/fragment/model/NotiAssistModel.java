/*
 * Plain holder for a notification summary: a time string, an unread count, a message and an int
 * type, with getters and setters and no checks, so an unset count or type reads as 0 and unset
 * strings read as null.
 */
package com.selmeria.entry.fragment.model;

public class NotiAssistModel {

    private String time;
    private int notReadCount;
    private String msg;
    private int type;

    public String getMsg() {
        return msg;
    }

    public int getNotReadCount() {
        return notReadCount;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNotReadCount(int notReadCount) {
        this.notReadCount = notReadCount;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

}
