/*
 * Mutable bean for one pending notice, used as the element type of WaitResultModel's notice list.
 * Its values are only stored and read back through plain getters and setters, with no checks.
 */
package com.selmeria.entry.receiver.model;

public class NoticeEmergencyModel {
    private String id;//id 通知的id,
    private String content;//content 通知的内容,
    private String sendUserId;//sendUser 发送通知者的id,
    private String roomId;//roomId 通知所在的房间号,
    /**
     * Kept as a raw int with no mapping here, and 0 when never set.
     */
    private int noticeForm;//noticeForm 通知方式
    private String roomName;//roomName 通知所在的房间名称,
    /**
     * Stored as text; nothing here parses it or checks its format.
     */
    private String time;//time 通知发送的时间,
    /**
     * A raw int like noticeForm, 0 by default; its meaning is fixed by whoever fills the bean.
     */
    private int noticeType;//noticeType 通知的类型

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public int getNoticeForm() {
        return noticeForm;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNoticeForm(int noticeForm) {
        this.noticeForm = noticeForm;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
