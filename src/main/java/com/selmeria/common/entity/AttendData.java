package com.selmeria.common.entity;

/**
 * Steps walked inside one attendance period; sent in the "attendList" of the run-data upload.
 */
public class AttendData {
    public int attendModelId;
    public long step;
    public String scheduleId;
    public int scheduleType;

    public AttendData(int attendModelId, long step, String scheduleId, int scheduleType) {
        this.attendModelId = attendModelId;
        this.step = step;
        this.scheduleId = scheduleId;
        this.scheduleType = scheduleType;
    }
}
