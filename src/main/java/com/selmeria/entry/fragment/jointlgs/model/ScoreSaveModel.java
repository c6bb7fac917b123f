/*
 * Carries one score submission for a schedule grade record: the grade id, a numeric score, a star
 * count and a free-text reason. Nothing here links score and starNumber, so the sender must keep
 * them consistent.
 */
package com.selmeria.entry.fragment.jointlgs.model;

public class ScoreSaveModel {

    private String reason;
    private String scheduleGradeId;
    private int score;
    private int starNumber;

    public String getReason() {
        return reason;
    }

    public String getScheduleGradeId() {
        return scheduleGradeId;
    }

    public int getScore() {
        return score;
    }

    public int getStarNumber() {
        return starNumber;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setScheduleGradeId(String scheduleGradeId) {
        this.scheduleGradeId = scheduleGradeId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStarNumber(int starNumber) {
        this.starNumber = starNumber;
    }
}
