/*
 * Pairs a notice recipient's user id with the name to show; plain mutable strings, both null until
 * set, compared by identity.
 */
package com.sk.weichat.bean;

/**
 * A recipient of a room notice.
 */
public class NoticeUser {
    private String userId;
    private String userName;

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
}
