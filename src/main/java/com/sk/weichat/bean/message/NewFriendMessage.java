/*
 * Plain holder of four values (ownerId, userId, nickName and companyId) with getters and setters
 * and no validation. When never set, companyId reads 0 and the strings stay null.
 */
package com.sk.weichat.bean.message;

/**
 * A new contact to add to the signed-in user's chats.
 */
public class NewFriendMessage {
    private String ownerId;
    private String userId;
    private String nickName;
    private int companyId;

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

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

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }
}
