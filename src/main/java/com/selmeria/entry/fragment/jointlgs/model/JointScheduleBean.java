/*
 * Holds one schedule slot for a post: identifiers, an attendance model id, start and end times as
 * strings, a stage code, and flags for exception and whether the slot may be changed.
 */
package com.selmeria.entry.fragment.jointlgs.model;

public class JointScheduleBean {
    private int attendModelId;
    private String endTime;
    private boolean exception;
    /**
     * Both flags default to false, so a bean filled without these fields reads as no exception and
     * not changeable.
     */
    private boolean ifCanChange;
    private String postId;
    private String scheduleId;
    /**
     * Times stay as strings; ordering or comparing them needs parsing by the caller.
     */
    private String startTime;
    /**
     * Defaults to 0 when unset, which is outside the four listed stages.
     */
    private int type;//1开始 2进行 3结束 4未执行

    public int getAttendModelId() {
        return attendModelId;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean getException() {
        return exception;
    }

    public boolean getIfCanChange() {
        return ifCanChange;
    }

    public String getPostId() {
        return postId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public void setAttendModelId(int attendModelId) {
        this.attendModelId = attendModelId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setException(boolean exception) {
        this.exception = exception;
    }

    public void setIfCanChange(boolean ifCanChange) {
        this.ifCanChange = ifCanChange;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
