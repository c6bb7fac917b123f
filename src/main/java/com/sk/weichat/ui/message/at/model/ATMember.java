/*
 * Holds one group member's id, portrait, phone, nickname, a second id and a read time for the @
 * message screens. The two single-argument constructors copy a member from either room member
 * type, while the full constructor and the setters can fill every field.
 */
package com.sk.weichat.ui.message.at.model;

import com.sk.weichat.bean.RoomMember;
import com.sk.weichat.bean.message.MucRoomMember;

public class ATMember {

    private String skUserId; // 用户Id
    private String portraitUrl; // 用户头像
    private String phone; // 用户手机号
    private String nickname; // 用户呢称
    private String gwyUserId;
    /**
     * Defaults to 0 and is set to 0 by both member-conversion constructors; only the full
     * constructor or setReadTime gives it another value.
     */
    private long readTime;

    public ATMember() {}

    public ATMember(String skUserId, String portraitUrl, String phone, String nickname, String gwyUserId, long readTime) {
        this.skUserId = skUserId;
        this.portraitUrl = portraitUrl;
        this.phone = phone;
        this.nickname = nickname;
        this.gwyUserId = gwyUserId;
        this.readTime = readTime;
    }

    // 普通群成员列表
    public ATMember(RoomMember member) {
        // Copies only the id, portrait and user name, so phone and gwyUserId stay null until their
        // setters are called.
        this.skUserId = member.getUserId();
        this.portraitUrl = member.getPortraitUrl();
        this.nickname = member.getUserName();
        this.readTime = 0;
    }

    public ATMember(MucRoomMember member) {
        // This is the same copy as the RoomMember constructor, but the name comes from
        // getNickName; phone and gwyUserId likewise stay null.
        this.skUserId = member.getUserId();
        this.portraitUrl = member.getPortraitUrl();
        this.nickname = member.getNickName();
        this.readTime = 0;
    }

    public String getGwyUserId() {
        return gwyUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public long getReadTime() {
        return readTime;
    }

    public String getSkUserId() {
        return skUserId;
    }

    public void setGwyUserId(String gwyUserId) {
        this.gwyUserId = gwyUserId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public void setSkUserId(String skUserId) {
        this.skUserId = skUserId;
    }
}
