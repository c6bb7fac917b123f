/*
 * Describes one member row in a selectable list: identity, post, an optional same-side department
 * and duty status, plus flags for selection, isMy, attendance and instructions. Unlike the
 * location bean it does not override equals or hashCode, so two beans for the same user stay
 * distinct objects in collections.
 */
package com.selmeria.entry.fragment.jointlgs.model;

public class JointMemberBean {

    private String sameDepartmentId;//本方专车对应
    private String sameDepartmentName;
    private int type;//排班时候用来标记是 退回，GPS，本方 默认0
    /**
     * Left at 0 when unset, which is none of the listed status codes.
     */
    private int dutyStatus;// 1在岗  2脱岗  3失联  4休息中
    private String postId;
    private String skUserId;
    private String userId;
    private String userName;
    private String userPortrait;

    /**
     * All four flags start false until a setter changes them.
     */
    private boolean selectStatus;
    private boolean isMy;
    private boolean ifAttend;//用来判断是否在考勤中
    private boolean ifInstruction;

    public int getDutyStatus() {
        return dutyStatus;
    }

    public boolean getIfAttend() {
        return ifAttend;
    }

    public boolean getIfInstruction() {
        return ifInstruction;
    }

    public String getPostId() {
        return postId;
    }

    public String getSameDepartmentId() {
        return sameDepartmentId;
    }

    public String getSameDepartmentName() {
        return sameDepartmentName;
    }

    public String getSkUserId() {
        return skUserId;
    }

    public int getType() {
        return type;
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

    /**
     * Under bean naming rules, isMy and setMy form a property called my while the field is named
     * isMy, so tools that bind by field and tools that bind by accessor see different names.
     */
    public boolean isMy() {
        return isMy;
    }

    public boolean isSelectStatus() {
        return selectStatus;
    }

    public void setDutyStatus(int dutyStatus) {
        this.dutyStatus = dutyStatus;
    }

    public void setIfAttend(boolean ifAttend) {
        this.ifAttend = ifAttend;
    }

    public void setIfInstruction(boolean ifInstruction) {
        this.ifInstruction = ifInstruction;
    }

    public void setMy(boolean my) {
        isMy = my;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setSameDepartmentId(String sameDepartmentId) {
        this.sameDepartmentId = sameDepartmentId;
    }

    public void setSameDepartmentName(String sameDepartmentName) {
        this.sameDepartmentName = sameDepartmentName;
    }

    public void setSelectStatus(boolean selectStatus) {
        this.selectStatus = selectStatus;
    }

    public void setSkUserId(String skUserId) {
        this.skUserId = skUserId;
    }

    public void setType(int type) {
        this.type = type;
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
}
