/*
 * Describes one located person assigned to a point: identity, department, organisation and post,
 * contact details, duty status, and a latitude/longitude pair kept as strings. Equality and
 * hashing depend on userId alone, so collections treat two records of the same user as one even
 * when their position or status differs.
 */
package com.selmeria.entry.fragment.jointlgs.model;

import java.util.Objects;

//点分配的定位的人

public class JointLocationBean {

    private String address;
    private String applyScheduleId;
    private int attendModelId;
    private String departmentId;
    private String departmentName;
    /**
     * Defaults to 0 when never set, which is not one of the listed codes.
     */
    private int dutyStatus;//1:在岗  2:脱岗 3:失联 4:休息中
    /**
     * Coordinates are strings, so they must be parsed before any distance or map use; nothing here
     * checks them.
     */
    private String latitude;
    private String longitude;
    private String orgId;
    private String orgName;
    private String parentPostId;
    private String parentPostName;
    /**
     * Kept as a string; no time format is enforced here.
     */
    private String pointTime;
    private String postId;
    private String postName;
    private int sex;//0女 1男
    private String skUserId;
    private String userId;
    private String userName;
    private String userPortrait;
    private String userTelephone;

    /**
     * Two beans are equal exactly when their userId values match, and every other field is
     * ignored. Objects.equals makes two null userIds equal too, so records without a userId
     * collapse into one in a set. Example: beans A and B both have userId "u1" but different
     * latitudes; they are equal, so list.remove(B) removes A.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check also fails for null, so equals(null) is false, and a subclass
        // instance can compare equal to this class.
        if (!(o instanceof JointLocationBean)) return false;
        JointLocationBean bean = (JointLocationBean) o;
        return Objects.equals(userId, bean.userId);
    }

    /**
     * Hashes userId alone to stay consistent with equals; a null userId hashes to 0, so equal
     * beans always land in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(userId);
    }

    public String getAddress() {
        return address;
    }

    public String getApplyScheduleId() {
        return applyScheduleId;
    }

    public int getAttendModelId() {
        return attendModelId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public int getDutyStatus() {
        return dutyStatus;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getParentPostId() {
        return parentPostId;
    }

    public String getParentPostName() {
        return parentPostName;
    }

    public String getPointTime() {
        return pointTime;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostName() {
        return postName;
    }

    public int getSex() {
        return sex;
    }

    public String getSkUserId() {
        return skUserId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPortrait() {
        return userPortrait;
    }

    public String getUserTelephone() {
        return userTelephone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplyScheduleId(String applyScheduleId) {
        this.applyScheduleId = applyScheduleId;
    }

    public void setAttendModelId(int attendModelId) {
        this.attendModelId = attendModelId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDutyStatus(int dutyStatus) {
        this.dutyStatus = dutyStatus;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setParentPostId(String parentPostId) {
        this.parentPostId = parentPostId;
    }

    public void setParentPostName(String parentPostName) {
        this.parentPostName = parentPostName;
    }

    public void setPointTime(String pointTime) {
        this.pointTime = pointTime;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSkUserId(String skUserId) {
        this.skUserId = skUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }

    public void setUserTelephone(String userTelephone) {
        this.userTelephone = userTelephone;
    }
}
