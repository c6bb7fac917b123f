package com.syderen.task.bean;

/**
 * The task figures of one post and its holder: hours assigned and completed, the month's score and
 * its change against last month in percent.
 */
public class PostUserTaskBean {
    private String postId;
    private String postName;
    private String userId;
    private String userName;
    private int manhour;
    private int completeManhour;
    private int score;
    private int comparisonLastMonth;

    public String getPostId() {
        return postId;
    }

    public String getPostName() {
        return postName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /** Hours assigned. */
    public int getManhour() {
        return manhour;
    }

    /** Hours of the tasks completed. */
    public int getCompleteManhour() {
        return completeManhour;
    }

    public int getScore() {
        return score;
    }

    /** Change of the score against last month, in percent. */
    public int getComparisonLastMonth() {
        return comparisonLastMonth;
    }
}
