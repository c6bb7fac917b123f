package com.syderen.attendance.point.entity;

/**
 * The points a user's post has earned (org/grade/getPostScore).
 */
public class PostScore {

    private int score;

    public int getScore() {
        return score;
    }
}
