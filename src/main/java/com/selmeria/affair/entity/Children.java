/*
 * Plain holder for one reply, filled and read only through its getters and setters; it converts
 * nothing, checks nothing and keeps no field in step with another.
 */
package com.selmeria.affair.entity;

/**
 * One reply under a topic comment (二级评论). isMyComment lets its author delete it; liked and
 * likeNum drive the like button.
 */
public class Children {
    /**
     * The id is this reply's own; topicId ties it to the topic it belongs to.
     */
    private String id;
    private String content;
    /**
     * Kept as the text it arrives in; nothing here parses or orders it.
     */
    private String createTime;
    private boolean isMyComment;
    /**
     * likeNum starts at 0 and liked at false; flipping liked does not change likeNum, so whoever
     * toggles a like must move the count as well.
     */
    private int likeNum;
    private boolean liked;
    private String portraitUrl;
    private String topicId;
    private String userId;
    private String userName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Named getIsMyComment, not isMyComment, so bean-style readers see a property called
     * isMyComment.
     */
    public boolean getIsMyComment() {
        return isMyComment;
    }

    public void setIsMyComment(boolean isMyComment) {
        this.isMyComment = isMyComment;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean getLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * A reply may have no portrait; the field then stays null.
     */
    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
