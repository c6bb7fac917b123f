/*
 * Splits an instruction's recipients into two lists: those who received it and those who did not.
 * Each entry pairs an IM user id with a display name. The getters return the lists exactly as they
 * were set, so a list that was never set is null.
 */
package com.sk.weichat.bean;

import java.util.List;

/**
 * Who has and who has not received an instruction.
 */
public class CommandMsgBean {
    /**
     * Recipients who got the instruction; notReceiveUserList holds the rest.
     */
    private List<UserListBean> receiveUserList;
    private List<UserListBean> notReceiveUserList;

    public List<UserListBean> getReceiveUserList() {
        return receiveUserList;
    }

    public void setReceiveUserList(List<UserListBean> receiveUserList) {
        this.receiveUserList = receiveUserList;
    }

    public List<UserListBean> getNotReceiveUserList() {
        return notReceiveUserList;
    }

    public void setNotReceiveUserList(List<UserListBean> notReceiveUserList) {
        this.notReceiveUserList = notReceiveUserList;
    }

    /** A recipient of an instruction. */
    public static class UserListBean {
        private String skUserId;
        private String userName;

        public String getSkUserId() {
            return skUserId;
        }

        public void setSkUserId(String skUserId) {
            this.skUserId = skUserId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
