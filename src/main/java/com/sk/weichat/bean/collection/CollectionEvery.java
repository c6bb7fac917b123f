package com.sk.weichat.bean.collection;

/**
 * An item of the user's collection, sent again into a chat.
 */
public class CollectionEvery {
    /** Text of the item. */
    private String collectContent;
    /** Message type of the item (1 text, 2 images, ...). */
    private int xmppType;
    /** Address of the file; images: comma separated. */
    private String url;
    /** Length of a voice or video, in seconds. */
    private int fileLength;
    private String fileName;
    /** Bytes. */
    private long fileSize;

    public String getCollectContent() {
        return collectContent;
    }

    public void setCollectContent(String collectContent) {
        this.collectContent = collectContent;
    }

    public int getXmppType() {
        return xmppType;
    }

    public void setXmppType(int xmppType) {
        this.xmppType = xmppType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getFileLength() {
        return fileLength;
    }

    public void setFileLength(int fileLength) {
        this.fileLength = fileLength;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
