/*
 * Bean for one history trajectory period: a service id, client type and code, plus the period's
 * date, start and end times, distance and time difference. All eight fields are private and are
 * reached only through getters and setters that neither check nor convert values.
 */
package com.selmeria.attendance.entity;

/**
 * 历史轨迹
 */
public class TraceItemModel {

    /**
     * 百度服务id
     */
    private String baiduServiceId;
    /**
     * 客户端类型
     */
    private String clientType;
    /**
     * 周期内的时间差
     */
    private long distanceTime;
    /**
     * 客户编码
     */
    private String mcode;
    /**
     * 周期日期
     */
    private String trajectoryDate;
    /**
     * 周期内的距离
     */
    private int trajectoryDistance;
    /**
     * 周期结束时间
     */
    private String trajectoryEndTime;
    /**
     * 周期开始时间
     */
    private String trajectoryStartTime;

    public String getBaiduServiceId() {
        return baiduServiceId;
    }

    public String getClientType() {
        return clientType;
    }

    /**
     * The time difference is a long while trajectoryDistance is an int; this class sets no unit
     * for either.
     */
    public long getDistanceTime() {
        return distanceTime;
    }

    public String getMcode() {
        return mcode;
    }

    public String getTrajectoryDate() {
        return trajectoryDate;
    }

    public int getTrajectoryDistance() {
        return trajectoryDistance;
    }

    public String getTrajectoryEndTime() {
        return trajectoryEndTime;
    }

    public String getTrajectoryStartTime() {
        return trajectoryStartTime;
    }

    /**
     * Setters store the given value as is, and the string setters accept null.
     */
    public void setBaiduServiceId(String baiduServiceId) {
        this.baiduServiceId = baiduServiceId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setDistanceTime(long distanceTime) {
        this.distanceTime = distanceTime;
    }

    public void setMcode(String mcode) {
        this.mcode = mcode;
    }

    public void setTrajectoryDate(String trajectoryDate) {
        this.trajectoryDate = trajectoryDate;
    }

    public void setTrajectoryDistance(int trajectoryDistance) {
        this.trajectoryDistance = trajectoryDistance;
    }

    public void setTrajectoryEndTime(String trajectoryEndTime) {
        this.trajectoryEndTime = trajectoryEndTime;
    }

    public void setTrajectoryStartTime(String trajectoryStartTime) {
        this.trajectoryStartTime = trajectoryStartTime;
    }
}
