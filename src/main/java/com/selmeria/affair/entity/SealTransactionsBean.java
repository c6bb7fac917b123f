/*
 * Holds the fields of one item in TextAffairBean's sealTransactions list as a serializable bean:
 * seal and file references, the launching user and post, a reason, counts, status codes and time
 * and version strings. Every field is set and read directly with no checks, so callers must handle
 * the mix of int and String types as declared.
 */
package com.selmeria.affair.entity;

import java.io.Serializable;

public class SealTransactionsBean implements Serializable {

    /**
     * jsealId and id are both int identifiers; nothing here links jsealId to any SealListBean id.
     */
    private int jsealId;
    private String fileTitle;
    /**
     * deleteFlag is a String here, while SealListBean stores its deleteFlag as an int.
     */
    private String deleteFlag;
    private int id;
    private String sealReason;
    /**
     * status and sealCount are bare ints with no range enforced; 0 is the value when unset.
     */
    private int status;
    private int sealCount;
    private String sealName;
    /**
     * repealed is a String rather than a boolean, so any flag value arrives as text and may be
     * null.
     */
    private String repealed;
    /**
     * bizId is a String while bizType is an int code; the two are set independently and not
     * checked against each other.
     */
    private String bizId;
    /**
     * launcherUserId, launcherPostId and launcherUserName are set separately, so nothing keeps the
     * name matching the ids.
     */
    private String launcherUserId;
    /**
     * version is a String, so comparing versions is textual unless callers parse it.
     */
    private String version;
    /**
     * stampedTime is a String with no format check.
     */
    private String stampedTime;
    private int bizType;
    private String launcherPostId;
    private String launcherUserName;

    public String getBizId() {
        return bizId;
    }

    public int getBizType() {
        return bizType;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public int getId() {
        return id;
    }

    public int getJsealId() {
        return jsealId;
    }

    public String getLauncherPostId() {
        return launcherPostId;
    }

    public String getLauncherUserId() {
        return launcherUserId;
    }

    public String getLauncherUserName() {
        return launcherUserName;
    }

    public String getRepealed() {
        return repealed;
    }

    public int getSealCount() {
        return sealCount;
    }

    public String getSealName() {
        return sealName;
    }

    public String getSealReason() {
        return sealReason;
    }

    public String getStampedTime() {
        return stampedTime;
    }

    public int getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJsealId(int jsealId) {
        this.jsealId = jsealId;
    }

    public void setLauncherPostId(String launcherPostId) {
        this.launcherPostId = launcherPostId;
    }

    public void setLauncherUserId(String launcherUserId) {
        this.launcherUserId = launcherUserId;
    }

    public void setLauncherUserName(String launcherUserName) {
        this.launcherUserName = launcherUserName;
    }

    public void setRepealed(String repealed) {
        this.repealed = repealed;
    }

    public void setSealCount(int sealCount) {
        this.sealCount = sealCount;
    }

    public void setSealName(String sealName) {
        this.sealName = sealName;
    }

    public void setSealReason(String sealReason) {
        this.sealReason = sealReason;
    }

    public void setStampedTime(String stampedTime) {
        this.stampedTime = stampedTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
