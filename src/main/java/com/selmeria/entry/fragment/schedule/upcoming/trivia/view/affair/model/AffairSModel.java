/*
 * Holds one affair row, taken from AffairSResultModel, with plain getters and setters and no
 * logic.
 */
package com.selmeria.entry.fragment.schedule.upcoming.trivia.view.affair.model;

public class AffairSModel {

    /**
     * The fragment puts typeDesc after userName to build the row title.
     */
    private String typeDesc;
    private String number;
    /**
     * createTime must match TimeUtils.f_format, or the fragment leaves that row's time unset.
     */
    private String createTime;
    private String postId;
    private int affairId;
    /**
     * Codes 0 to 9 choose the status label, and 7 and 8 also get their own colors. An int that is
     * never set is 0, which shows the label for code 0.
     */
    private int handleResult;
    private int type;
    private String userId;
    private String userName;
    /**
     * orgName fills the row's company line as it is, with no formatting.
     */
    private String orgName;

    public String getTypeDesc() {
        return typeDesc;
    }

    public String getNumber() {
        return number;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPostId() {
        return postId;
    }

    public int getAffairId() {
        return affairId;
    }

    public int getHandleResult() {
        return handleResult;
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

    public String getOrgName() {
        return orgName;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setAffairId(int affairId) {
        this.affairId = affairId;
    }

    public void setHandleResult(int handleResult) {
        this.handleResult = handleResult;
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

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
