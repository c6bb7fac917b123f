/*
 * Records one position fix for a user: coordinates, address, capture and upload times, schedule
 * references and the Wi-Fi and device details seen at that moment. The constructor fills only the
 * coordinates, address and capture time; every other field keeps its default until a setter runs.
 * getPointTime is the one derived value, parsing createTime into a minute count, and toString
 * prints a subset of the fields for logging.
 */
package com.syderen.attendance.bean;

import com.selmeria.utils.DateHelper;

public class LocationInfo {
    private String id;
    private String userId;
    private String orgId;
    private String macAddress;
    private double longitude;//经度
    private double latitude;//纬度
    private String createTime;//获取位置时的时间
    private String uploadTime;//位置上传时的时间
    /**
     * type and pointType are separate int codes and types is a separate String; none is derived
     * from another, and the ints read 0 when unset.
     */
    private int type;
    private String scheduleId;
    private String address;
    private int pointType;
    private boolean valid;
    private String wifiName;
    private String deviceType;
    private int clientType;
    private String date;
    private String applyScheduleId;
    private String startTime;
    private String endTime;
    private String scheduleOutsideId;
    private String types;

    /**
     * Defaults to false; its accessors are isUpdateFail and setUpdateFail, whose parameter is
     * named updateFail.
     */
    private boolean isUpdateFail;


    /**
     * Declaring this constructor removes Java's implicit no-argument one, so every instance starts
     * from these four values; ids, upload time, flags and codes stay null, 0 or false until their
     * setters run.
     */
    public LocationInfo(double longitude, double latitude, String address, String createTime) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.createTime = createTime;
        this.address = address;
    }

    @Override
    public String toString() {
        // Labels differ from field names: longitude, latitude, createTime and address print as
        // pointLon, pointLat, pointTime and pointLocaleName. Only nine fields appear, and a null
        // string prints as 'null' inside the quotes.
        return "LocationInfo{" +
                "pointLon=" + longitude +
                ", pointLat=" + latitude +
                ", pointTime=" + createTime +
                ", pointLocaleName='" + address + '\'' +
                ", valid=" + valid +
                ", type=" + type +
                ", scheduleId='" + scheduleId + '\'' +
                ", wifiName='" + wifiName + '\'' +
                ", macAddress='" + macAddress + '\'' +
                '}';
    }

    public long getPointTime() {
        // Parses createTime with the pattern yyyy-MM-dd HH:mm:ss through DateHelper, then divides
        // by 1000 * 60 = 60,000 using long division, which truncates: a parsed value of 125,000
        // gives 2. createTime must match that pattern, and setCreateTime does no check.
        return DateHelper.getTimeByString(createTime, "yyyy-MM-dd HH:mm:ss") / (1000 * 60);
    }

    public String getAddress() {
        return address;
    }

    public String getApplyScheduleId() {
        return applyScheduleId;
    }

    public int getClientType() {
        return clientType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDate() {
        return date;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getOrgId() {
        return orgId;
    }

    public int getPointType() {
        return pointType;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getScheduleOutsideId() {
        return scheduleOutsideId;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public String getTypes() {
        return types;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getWifiName() {
        return wifiName;
    }

    public boolean isUpdateFail() {
        return isUpdateFail;
    }

    public boolean isValid() {
        return valid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplyScheduleId(String applyScheduleId) {
        this.applyScheduleId = applyScheduleId;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    /**
     * Replaces the capture time that getPointTime parses; the string is stored unchanged.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setScheduleOutsideId(String scheduleOutsideId) {
        this.scheduleOutsideId = scheduleOutsideId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public void setUpdateFail(boolean updateFail) {
        isUpdateFail = updateFail;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }
}
