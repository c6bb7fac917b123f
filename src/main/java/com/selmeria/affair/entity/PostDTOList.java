package com.selmeria.affair.entity;

/**
 * One member of a work group in the live room range picker. postId is empty for a member
 * without a post, who is then picked by userId. isChecked is the pick state of the row.
 */
public class PostDTOList {
    private String postId;
    private String userId;
    private String userName;
    private boolean isChecked;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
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

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
