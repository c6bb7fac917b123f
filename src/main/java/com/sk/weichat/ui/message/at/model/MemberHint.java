package com.sk.weichat.ui.message.at.model;

/**
 * 一条 @ 提醒的目标成员。
 */
public class MemberHint {
    private String skUserId;
    private String nickname;

    public String getSkUserId() {
        return skUserId;
    }

    public void setSkUserId(String skUserId) {
        this.skUserId = skUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
