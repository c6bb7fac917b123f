package com.sk.weichat.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stretch of a chat's history still to be fetched from the server, from startTime to endTime
 * (seconds).
 */
@DatabaseTable(tableName = "msg_roam_task")
public class MsgRoamTask {
    @DatabaseField(generatedId = true)
    private int _id;
    /** The signed-in user. */
    @DatabaseField(index = true)
    private String ownerId;
    /** The chat: a user id or a room jid. */
    @DatabaseField(index = true)
    private String userId;
    @DatabaseField
    private long taskId;
    @DatabaseField
    private long startTime;
    @DatabaseField
    private long endTime;

    public int get_id() {
        return _id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
