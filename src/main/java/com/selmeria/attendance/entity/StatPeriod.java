/*
 * Plain holder for one statistics period: its start and end times, its date and its length in
 * minutes.
 */
package com.selmeria.attendance.entity;

public class StatPeriod {
    public String startTime;
    public String endTime;
    public String date;
    public int timeMinutes;
}
