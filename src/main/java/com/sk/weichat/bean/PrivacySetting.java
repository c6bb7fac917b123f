package com.sk.weichat.bean;

/**
 * The user's privacy settings, as the server sends them with the login.
 */
public class PrivacySetting {
    /** 1 when messages are sent encrypted. */
    private int isEncrypt;
    /** 1 when several devices may be online at once. */
    private int multipleDevices;
    /** 1 when the other side is told that the user is typing. */
    private int isTyping;
    /** Days of room history to fetch: -2 none, -1 or 0 all. */
    private double chatSyncTimeLen = -1;

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public int getMultipleDevices() {
        return multipleDevices;
    }

    public void setMultipleDevices(int multipleDevices) {
        this.multipleDevices = multipleDevices;
    }

    public int getIsTyping() {
        return isTyping;
    }

    public void setIsTyping(int isTyping) {
        this.isTyping = isTyping;
    }

    public double getChatSyncTimeLen() {
        return chatSyncTimeLen;
    }

    public void setChatSyncTimeLen(double chatSyncTimeLen) {
        this.chatSyncTimeLen = chatSyncTimeLen;
    }
}
