package com.syderen.task.bean;

import java.util.List;

/**
 * One task row of the old task lists. status: 1 to receive, 2 to report, 3 reported, 4 done,
 * 5 cancelled, 6 stopped, 7 deleted, 8 rejected (see TaskUtil). Times are milliseconds.
 */
public class TaskSimpleBean {
    private String taskId;
    private String name;
    private int type;
    private String userId;
    private int status;
    private long startTime;
    private long endTime;
    private int manhour;
    private String taskTypeName;
    private int grade;
    private String refuseRemark;
    private boolean taskAccept;
    private boolean taskReport;
    private List<TaskPostUserBean> postUsers;

    public String getTaskId() {
        return taskId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /** The user the task is assigned to. */
    public String getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getManhour() {
        return manhour;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    /** The grade given when the task was done; 0 when none. */
    public int getGrade() {
        return grade;
    }

    /** Why the assignee refused the task. */
    public String getRefuseRemark() {
        return refuseRemark;
    }

    /** True while the task waits for me to accept it. */
    public boolean isTaskAccept() {
        return taskAccept;
    }

    public void setTaskAccept(boolean taskAccept) {
        this.taskAccept = taskAccept;
    }

    /** True while the task waits for my report. */
    public boolean isTaskReport() {
        return taskReport;
    }

    public void setTaskReport(boolean taskReport) {
        this.taskReport = taskReport;
    }

    /** The posts and people the task was assigned to. */
    public List<TaskPostUserBean> getPostUsers() {
        return postUsers;
    }
}
