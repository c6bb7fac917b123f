/*
 * Groups three option lists: issuing posts, receiving posts and task types. Their items are
 * MySelectOrgBean, MySelectPostBean and MySelectTaskTypeBean. The accessors store and return the
 * list references as given, and unset lists stay null.
 */
package com.syderen.newtask.entity;

import java.util.List;

public class MySelectTypeBean {

    /**
     * 签发岗位列表
     */
    private List<MySelectOrgBean> issuePostList;
    /**
     * 接收岗位列表
     */
    private List<MySelectPostBean> receivePostList;
    /**
     * 任务类型
     */
    private List<MySelectTaskTypeBean> taskTypeList;

    public List<MySelectOrgBean> getIssuePostList() {
        return issuePostList;
    }

    public List<MySelectPostBean> getReceivePostList() {
        return receivePostList;
    }

    public List<MySelectTaskTypeBean> getTaskTypeList() {
        return taskTypeList;
    }

    public void setIssuePostList(List<MySelectOrgBean> issuePostList) {
        this.issuePostList = issuePostList;
    }

    public void setReceivePostList(List<MySelectPostBean> receivePostList) {
        this.receivePostList = receivePostList;
    }

    public void setTaskTypeList(List<MySelectTaskTypeBean> taskTypeList) {
        this.taskTypeList = taskTypeList;
    }
}
