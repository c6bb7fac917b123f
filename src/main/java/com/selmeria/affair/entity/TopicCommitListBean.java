/*
 * Plain data holder for one comment on a topic, with a list of child entries and like, reply and
 * read counters. It has only fields with matching getters and setters, so every value stays at its
 * Java default (null, 0 or false) until a caller sets it.
 */
package com.selmeria.affair.entity;

import java.util.List;

public class TopicCommitListBean {

    /**
     * Nested entries of the same comment, typed by the separate Children class. Null until
     * setChildren is called; the getter hands back the stored list itself.
     */
    private List<Children> children;
    private int commentNum;
    private String content;
    private String createTime;
    private String id;
    /**
     * The accessor pair is getIsMyComment/setIsMyComment rather than isMyComment, so
     * JavaBeans-style introspection reports the property as "isMyComment".
     */
    private boolean isMyComment;
    private int likeNum;
    private boolean liked;
    /**
     * Text id pointing at another comment; it is stored as given and never checked against id.
     */
    private String parentId;
    private String portraitUrl;
    /**
     * Held as an int rather than a boolean, so any integer value set here is kept.
     */
    private int toUserRead;
    private String topicId;
    private String userId;
    private String userName;

    public List<Children> getChildren() {
        return children;
    }
    public int getCommentNum() {
        return commentNum;
    }
    public String getContent() {
        return content;
    }
    public String getCreateTime() {
        return createTime;
    }
    public String getId() {
        return id;
    }
    public boolean getIsMyComment() {
        return isMyComment;
    }
    public int getLikeNum() {
        return likeNum;
    }
    public boolean getLiked() {
        return liked;
    }
    public String getParentId() {
        return parentId;
    }
    public String getPortraitUrl() {
        return portraitUrl;
    }
    public int getToUserRead() {
        return toUserRead;
    }
    public String getTopicId() {
        return topicId;
    }
    public String getUserId() {
        return userId;
    }
    public String getUserName() {
        return userName;
    }
    public void setChildren(List<Children> children) {
        this.children = children;
    }
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setIsMyComment(boolean isMyComment) {
        this.isMyComment = isMyComment;
    }
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }
    public void setLiked(boolean liked) {
        this.liked = liked;
    }
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }
    public void setToUserRead(int toUserRead) {
        this.toUserRead = toUserRead;
    }
    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
