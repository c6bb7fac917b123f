/*
 * Holds one list entry's id, names, description, picture string, counts and int flags, and unlike
 * the other holders here it does not implement Serializable. Several accessors do not match their
 * field names, so one value can be reached through more than one method and a field can be hidden
 * behind a differently named pair.
 */
package com.selmeria.affair.entity;

public class Records {

    private String id;
    private String createUserName;
    private String orgName;
    /**
     * isRead is read by both getIsRead and isRead and written by both setIsRead and setRead; all
     * four methods touch this one field, so a write through either setter is seen by both getters.
     */
    private int isRead;
    private int isLike;
    private String name;
    /**
     * createTime is kept as a String; no parsing or format check happens here, so any ordering by
     * it is textual.
     */
    private String createTime;
    /**
     * The boolean pair isMyTopic and setMyTopic follows the JavaBeans boolean convention, which
     * names the property myTopic rather than isMyTopic.
     */
    private boolean isMyTopic;
    private String desc;
    private int likeNum;
    private String pic;
    private int commentNum;
    private String portraitUrl;
    /**
     * approveStatus is reached only through getStatus and setStatus; no accessor carries its own
     * name.
     */
    private int approveStatus;

    public int getCommentNum() {
        return commentNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getName() {
        return name;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPic() {
        return pic;
    }

 

    public boolean isMyTopic() {
        return isMyTopic;
    }

    /**
     * Returns the same int as getIsRead; it is a second way to read that one field.
     */
    public int isRead() {
        return isRead;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setMyTopic(boolean myTopic) {
        isMyTopic = myTopic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRead(int read) {
        isRead = read;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public int getStatus() {
        return approveStatus;
    }

    public void setStatus(int status) {
        approveStatus = status;
    }
}
