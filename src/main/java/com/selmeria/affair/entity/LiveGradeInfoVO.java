/*
 * Holds one rating as plain fields with getters and setters; no value is checked, converted or
 * derived.
 */
package com.selmeria.affair.entity;

/**
 * One viewer's rating of a live recording: who gave it, the grade (0 to 5 stars), the comment
 * and the day it was given.
 */
public class LiveGradeInfoVO {
    private String content;
    /**
     * No range check here, so a grade outside 0 to 5 is stored as given; keeping it in range falls
     * to whoever sets it.
     */
    private int grade;
    private String portraitUrl;
    private String userId;
    private String userName;
    /**
     * A String, so the day keeps the form it arrives in and is never parsed or compared as a date
     * here.
     */
    private String yearMonthDay;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getYearMonthDay() {
        return yearMonthDay;
    }

    public void setYearMonthDay(String yearMonthDay) {
        this.yearMonthDay = yearMonthDay;
    }
}
