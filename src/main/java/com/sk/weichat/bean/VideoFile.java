/*
 * Stores one recorded video as a row of the video_file table so it can be listed and sent again,
 * filed under the signed-in user by the indexed ownerId.
 */
package com.sk.weichat.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A video the user recorded, kept so it can be sent again.
 */
@DatabaseTable(tableName = "video_file")
public class VideoFile {
    /**
     * Row id ORMLite assigns on insert; there is no setter, so an unsaved instance reads 0.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    /**
     * Indexed column, so the videos of one user can be looked up without scanning the table.
     */
    @DatabaseField(index = true)
    private String ownerId;
    /** Recorded, as "yyyy-MM-dd HH:mm:ss"-style text. */
    @DatabaseField
    private String createTime;
    /** Length in seconds. */
    @DatabaseField
    private long fileLength;
    /** Size in bytes. */
    @DatabaseField
    private long fileSize;
    /**
     * Only the local path is stored, not the video's bytes.
     */
    @DatabaseField
    private String filePath;

    public int get_id() {
        return _id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Seconds, while getFileSize is in bytes: a 15 s clip of 2 MB stores 15 and 2097152.
     */
    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
