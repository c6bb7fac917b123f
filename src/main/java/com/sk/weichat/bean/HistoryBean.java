package com.sk.weichat.bean;

/**
 * A record of the server's chat history search.
 */
public class HistoryBean {
    /** The message as JSON (see ChatMessage). */
    private String body;
    private String content;
    /** Message type (see ChatMessage). */
    private int contentType;
    /** Sent, in seconds. */
    private long timeSend;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getTimeSend() {
        return timeSend;
    }

    public void setTimeSend(long timeSend) {
        this.timeSend = timeSend;
    }
}
