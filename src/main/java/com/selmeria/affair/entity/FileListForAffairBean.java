package com.selmeria.affair.entity;

/**
 * One entry of an affair's file list (the original file); only its url is kept.
 */
public class FileListForAffairBean {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
