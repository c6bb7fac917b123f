/*
 * Holds one room notice: its id and text, three integer codes for its kind, delivery and pinning
 * length, the end of pinning, its attached files, and two lists of recipients split by whether
 * they have read it. No member here checks the codes or fills the lists, and each list stays null
 * until its setter runs.
 */
package com.sk.weichat.bean;

import java.util.List;

/**
 * A room notice with its files and who has read it.
 */
public class NoticeDetailBean {
    private String id;
    private String text;
    /** Kind of notice. */
    private int noticeType;
    /** How the notice is delivered. */
    private int noticeForm;
    /** How long the notice stays pinned. */
    private int topTimeType;
    /** End of pinning, in ms. */
    private long noticeEndTime;
    /**
     * Files attached to the notice; null until set, so check it before iterating.
     */
    private List<FileListBean> fileList;
    /**
     * Recipients who have not read the notice yet, each a NoticeUser with an id and a display
     * name.
     */
    private List<NoticeUser> notReadNoticeUserList;
    /**
     * Recipients who have read the notice; a reader is expected here rather than in the list
     * above.
     */
    private List<NoticeUser> readNoticeUserList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public int getNoticeForm() {
        return noticeForm;
    }

    public void setNoticeForm(int noticeForm) {
        this.noticeForm = noticeForm;
    }

    public int getTopTimeType() {
        return topTimeType;
    }

    public void setTopTimeType(int topTimeType) {
        this.topTimeType = topTimeType;
    }

    /**
     * Milliseconds, unlike the second-based times of Friend and ChatMessage: a pin ending 60 s
     * after 1000 s is 1060000 here.
     */
    public long getNoticeEndTime() {
        return noticeEndTime;
    }

    public void setNoticeEndTime(long noticeEndTime) {
        this.noticeEndTime = noticeEndTime;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileListBean> fileList) {
        this.fileList = fileList;
    }

    public List<NoticeUser> getNotReadNoticeUserList() {
        return notReadNoticeUserList;
    }

    public void setNotReadNoticeUserList(List<NoticeUser> notReadNoticeUserList) {
        this.notReadNoticeUserList = notReadNoticeUserList;
    }

    public List<NoticeUser> getReadNoticeUserList() {
        return readNoticeUserList;
    }

    public void setReadNoticeUserList(List<NoticeUser> readNoticeUserList) {
        this.readNoticeUserList = readNoticeUserList;
    }
}
