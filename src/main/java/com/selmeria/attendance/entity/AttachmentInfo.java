/*
 * Wraps a single attachment file URL. Its two constructors leave the URL null or set it directly.
 */
package com.selmeria.attendance.entity;

public class AttachmentInfo {
    public String fileUrl;

    public AttachmentInfo() {
    }

    public AttachmentInfo(String fileUrl) {
        this.fileUrl= fileUrl;
    }
}
