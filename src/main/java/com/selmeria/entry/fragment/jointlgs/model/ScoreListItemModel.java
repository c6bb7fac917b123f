package com.selmeria.entry.fragment.jointlgs.model;

/**
 * One score given to a schedule: the score and the reason written with it.
 */
public class ScoreListItemModel {

    private int score;
    private String reason;

    public int getScore() {
        return score;
    }

    public String getReason() {
        return reason;
    }
}
