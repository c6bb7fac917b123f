package com.sk.weichat.bean;

/**
 * The message body of a chat history record (from the server's history search).
 */
public class BodyBean {
    private String fromUserId;
    private String fileName;
    /** Bytes. */
    private int fileSize;

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }
}
