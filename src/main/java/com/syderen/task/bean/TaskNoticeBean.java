package com.syderen.task.bean;

/**
 * One task notice (get/appNoticeTaskList): the task it is about, its title, text and time
 * (milliseconds), and the task type the detail page opens with.
 */
public class TaskNoticeBean {
    private String taskId;
    private int type;
    private String title;
    private String content;
    private long time;

    public String getTaskId() {
        return taskId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
