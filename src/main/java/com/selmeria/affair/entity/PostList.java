/*
 * Plain row model read and written through getters and setters; the only non-text field is the
 * pick flag.
 */
package com.selmeria.affair.entity;

/**
 * One post of a department in the live room pickers (range and host). isChecked is the pick
 * state of the row.
 */
public class PostList {
    /**
     * departmentId links the post back to its department.
     */
    private String departmentId;
    private String postId;
    private String postName;
    private String userId;
    private String userName;
    /**
     * Starts false, so a freshly built row is unpicked until setChecked(true) is called.
     */
    private boolean isChecked;

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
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

    /**
     * isChecked with setChecked follows the JavaBeans boolean pattern, so bean tools see one
     * property named checked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
