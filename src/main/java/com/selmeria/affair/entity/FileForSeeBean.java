package com.selmeria.affair.entity;

/**
 * One attachment of a normal affair as the server lists it: its file name and url.
 */
public class FileForSeeBean {
    private String fileName;
    private String fileUrl;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
