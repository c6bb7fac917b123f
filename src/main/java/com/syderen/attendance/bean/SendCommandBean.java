/*
 * Carries one command to send: text content, an end time string and a list of recipient entries.
 * Each entry pairs the sender's organisation and post with the receiving organisation, post and
 * user. The class has only getters and setters; the list is null until setPostUserList runs, and
 * the getter returns that same reference.
 */
package com.syderen.attendance.bean;

import java.util.List;

public class SendCommandBean {

    private String content;
    private String endTime;
    private List<PostUserListBean> postUserList;

    public String getContent() {
        return content;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<PostUserListBean> getPostUserList() {
        return postUserList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPostUserList(List<PostUserListBean> postUserList) {
        this.postUserList = postUserList;
    }

    /**
     * One recipient per entry. The sender is identified only by organisation and post, with no
     * sender user id, while the receiver also has a user id.
     */
    public static class PostUserListBean {

        private String receiveOrgId;
        private String receivePostId;
        private String receiveUserId;
        private String sendOrgId;
        private String sendPostId;

        public String getReceiveOrgId() {
            return receiveOrgId;
        }

        public String getReceivePostId() {
            return receivePostId;
        }

        public String getReceiveUserId() {
            return receiveUserId;
        }

        public String getSendOrgId() {
            return sendOrgId;
        }

        public String getSendPostId() {
            return sendPostId;
        }

        public void setReceiveOrgId(String receiveOrgId) {
            this.receiveOrgId = receiveOrgId;
        }

        public void setReceivePostId(String receivePostId) {
            this.receivePostId = receivePostId;
        }

        public void setReceiveUserId(String receiveUserId) {
            this.receiveUserId = receiveUserId;
        }

        public void setSendOrgId(String sendOrgId) {
            this.sendOrgId = sendOrgId;
        }

        public void setSendPostId(String sendPostId) {
            this.sendPostId = sendPostId;
        }
    }
}
