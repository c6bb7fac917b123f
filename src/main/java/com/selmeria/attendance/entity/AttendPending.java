package com.selmeria.attendance.entity;

/**
 * Describes one pending attendance item: its creation time, business id and type, and message
 * title.
 */
public class AttendPending {
    public String createTime;
    public String bizId;
    public String bizType;
    public String msgTitle;
}
