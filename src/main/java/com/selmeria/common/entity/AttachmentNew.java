package com.selmeria.common.entity;

/**
 * An attachment as the task report sends it: file name and file URL.
 */
public class AttachmentNew {
    public String fileName;
    public String fileUrl;

    public AttachmentNew(String fileName, String fileUrl) {
        this.fileName = fileName;
        this.fileUrl = fileUrl;
    }
}
