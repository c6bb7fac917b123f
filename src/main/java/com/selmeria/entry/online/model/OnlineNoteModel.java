/*
 * Plain holder for one whisper: the sender's IM user id and name, the text, and the time it was
 * created. The time is kept as the string given, so it is never parsed.
 */
package com.selmeria.entry.online.model;

/**
 * A whisper (note) sent to the host of a live broadcast.
 */
public class OnlineNoteModel {

    private String skUserId;
    private String name;
    /**
     * The text of the whisper as it was sent to the host.
     */
    private String content;
    private String createTime;

    public String getSkUserId() {
        return skUserId;
    }

    public void setSkUserId(String skUserId) {
        this.skUserId = skUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
