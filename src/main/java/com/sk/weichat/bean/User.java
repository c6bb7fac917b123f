/*
 * Holds the signed-in IM user's id, nickname, phone number and password as plain mutable strings
 * that stay null until set.
 */
package com.sk.weichat.bean;

/**
 * The signed-in IM user.
 */
public class User {
    private String userId;
    private String nickName;
    private String telephone;
    /**
     * Stored exactly as the setter receives it; no member of this class transforms or clears the
     * value.
     */
    private String password;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
