/*
 * Holds one grade entry, free-text content, a grade and a room id, each behind a plain getter and
 * setter without range checks.
 */
package com.selmeria.affair.entity;

public class LiveGradeInfoDTO {
    private String content;
    /**
     * A double, so fractional grades are kept; nothing limits its range.
     */
    private double grade;
    private int roomId;

    public String getContent() {
        return content;
    }

    public double getGrade() {
        return grade;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGrade(double grade) {
        this.grade = grade;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
