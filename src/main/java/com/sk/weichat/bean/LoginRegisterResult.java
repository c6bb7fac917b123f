/*
 * Carries the fields read from the IM login reply: the user's id and nickname, the session token,
 * the payment-password flag and the nested privacy settings. It has only plain getters and
 * setters, so nothing is validated and each field stays null until its setter runs.
 */
package com.sk.weichat.bean;

/**
 * What the IM login returns.
 */
public class LoginRegisterResult {
    private String userId;
    private String nickName;
    private String access_token;
    /** "1" when the user has set a payment password. */
    private String payPassword;
    /**
     * Nested object with the encryption, multi-device, typing and sync options.
     */
    private PrivacySetting settings;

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

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public PrivacySetting getSettings() {
        return settings;
    }

    public void setSettings(PrivacySetting settings) {
        this.settings = settings;
    }
}
