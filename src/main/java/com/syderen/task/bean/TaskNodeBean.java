package com.syderen.task.bean;

/**
 * One node of a task: what is to be reported, when (milliseconds) and the hours it takes.
 */
public class TaskNodeBean {
    private String name;
    private long nodeTime;
    private int manhour;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getNodeTime() {
        return nodeTime;
    }

    public void setNodeTime(long nodeTime) {
        this.nodeTime = nodeTime;
    }

    public int getManhour() {
        return manhour;
    }

    public void setManhour(int manhour) {
        this.manhour = manhour;
    }
}
