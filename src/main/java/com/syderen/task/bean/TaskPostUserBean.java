package com.syderen.task.bean;

import java.util.List;

/**
 * One assignee of a task: the post, the person holding it, the hours given and the nodes to report.
 * Sent in postUsers of task/add and read back in task rows.
 */
public class TaskPostUserBean {
    private String postId;
    private String postName;
    private int postProperty;
    private String userId;
    private String userName;
    private int manhour;
    private List<TaskNodeBean> taskNodes;

    public String getPostName() {
        return postName;
    }

    public String getUserName() {
        return userName;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setPostProperty(int postProperty) {
        this.postProperty = postProperty;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setManhour(int manhour) {
        this.manhour = manhour;
    }

    public void setTaskNodes(List<TaskNodeBean> taskNodes) {
        this.taskNodes = taskNodes;
    }
}
