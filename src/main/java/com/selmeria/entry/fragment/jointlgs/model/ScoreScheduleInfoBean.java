/*
 * Supplies the scoring rule for one schedule grade: default, lowest and highest values in both
 * points and stars, the value of one star, and a list of score items. The setters store values as
 * given, so nothing here checks that lowest is at most default and default is at most highest, or
 * that star counts times eachStarScore match the point bounds.
 */
package com.selmeria.entry.fragment.jointlgs.model;

import java.util.List;

public class ScoreScheduleInfoBean {

    private int defaultScore;//默认得分-分
    private int defaultStar;//默认得星-颗
    /**
     * Worked example: with eachStarScore 20 and highestStar 5, five stars are worth 5 × 20 = 100
     * points, which matches highestScore only if highestScore is also 100; this class does not
     * derive one value from the other.
     */
    private int eachStarScore;//每颗星的分值
    private int highestScore;//当前得分规则的最高分-分
    private int highestStar;//当前得分规则的最高星-颗
    private int lowestScore;//当前得分规则的最低分-分
    private int lowestStar;//当前得分规则的最低星-颗
    private String scheduleGradeId;
    private List<ScoreListItemModel> scheduleScoreList;

    public int getDefaultScore() {
        return defaultScore;
    }

    public int getDefaultStar() {
        return defaultStar;
    }

    public int getEachStarScore() {
        return eachStarScore;
    }

    public int getHighestScore() {
        return highestScore;
    }

    public int getHighestStar() {
        return highestStar;
    }

    public int getLowestScore() {
        return lowestScore;
    }

    public int getLowestStar() {
        return lowestStar;
    }

    public String getScheduleGradeId() {
        return scheduleGradeId;
    }

    public List<ScoreListItemModel> getScheduleScoreList() {
        return scheduleScoreList;
    }

    public void setDefaultScore(int defaultScore) {
        this.defaultScore = defaultScore;
    }

    public void setDefaultStar(int defaultStar) {
        this.defaultStar = defaultStar;
    }

    public void setEachStarScore(int eachStarScore) {
        this.eachStarScore = eachStarScore;
    }

    public void setHighestScore(int highestScore) {
        this.highestScore = highestScore;
    }

    public void setHighestStar(int highestStar) {
        this.highestStar = highestStar;
    }

    public void setLowestScore(int lowestScore) {
        this.lowestScore = lowestScore;
    }

    public void setLowestStar(int lowestStar) {
        this.lowestStar = lowestStar;
    }

    public void setScheduleGradeId(String scheduleGradeId) {
        this.scheduleGradeId = scheduleGradeId;
    }

    public void setScheduleScoreList(List<ScoreListItemModel> scheduleScoreList) {
        this.scheduleScoreList = scheduleScoreList;
    }
}
