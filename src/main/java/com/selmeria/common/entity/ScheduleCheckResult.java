/*
 * Holds an id and a minute count, both assigned by the constructor.
 */
package com.selmeria.common.entity;

public class ScheduleCheckResult {
    public int actualMinute;
    public String id;

    public ScheduleCheckResult(int minute, String id) {
        actualMinute = minute;
        this.id = id;
    }
}
