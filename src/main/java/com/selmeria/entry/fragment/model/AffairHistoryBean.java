/*
 * Holds one page of history records as plain data: four int counters (current, pages, size, total)
 * sit beside a list of RecordsBean entries, and each entry is a flat set of string, int and
 * boolean fields with a getter and setter per field. No method computes anything or checks values,
 * so each getter returns exactly what its setter last stored. Fields that are never set keep Java
 * defaults: null for strings and the list, 0 for ints and false for the boolean. Callers must
 * therefore handle a null records list themselves before iterating it.
 */
package com.selmeria.entry.fragment.model;

import java.util.List;

public class AffairHistoryBean {

    /**
     * The counters are stored independently of records, and nothing here keeps them consistent
     * with records.size() or with one another; for example, total may be 40 while records holds 10
     * entries.
     */
    private int current;
    private int pages;
    private int size;
    private int total;
    /**
     * This list is null until setRecords is called, and getRecords returns the same reference that
     * was stored, so changes made through it are seen by every holder of this bean.
     */
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Declared static so that a record can be instantiated on its own, without an enclosing
     * AffairHistoryBean.
     */
    public static class RecordsBean {

        private String assistId;
        private String bizDetail;
        private String bizId;
        /**
         * bizParam is kept as raw text, and nothing in this class parses it, unlike NeedDealItem,
         * which offers a JSON view of its own bizParam.
         */
        private String bizParam;
        /**
         * bizType and type are separate int codes; neither is validated, and an unset one reads as
         * 0.
         */
        private int bizType;
        /**
         * Times are held as strings with no parsing or format check, so ordering or comparing them
         * is left to callers.
         */
        private String createTime;
        /**
         * Defaults to false; it is the only boolean field and the only one whose accessor pair
         * departs from the getX naming pattern.
         */
        private boolean isShowDetail;
        /**
         * msgStatus is an unchecked int that reads 0 when it has never been set.
         */
        private int msgStatus;
        private String msgTitle;
        private String orgId;
        private String orgName;
        private String postId;
        private String postName;
        private String sendOrgId;
        private String sendOrgName;
        private String sendPostId;
        private String sendPostName;
        private String sendUserId;
        private String sendUserName;
        private int type;
        private String updateTime;
        private String userId;
        private String userName;

        public String getAssistId() {
            return assistId;
        }

        public String getBizDetail() {
            return bizDetail;
        }

        public String getBizId() {
            return bizId;
        }

        public String getBizParam() {
            return bizParam;
        }

        public int getBizType() {
            return bizType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getMsgStatus() {
            return msgStatus;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getPostId() {
            return postId;
        }

        public String getPostName() {
            return postName;
        }

        public String getSendOrgId() {
            return sendOrgId;
        }

        public String getSendOrgName() {
            return sendOrgName;
        }

        public String getSendPostId() {
            return sendPostId;
        }

        public String getSendPostName() {
            return sendPostName;
        }

        public String getSendUserId() {
            return sendUserId;
        }

        public String getSendUserName() {
            return sendUserName;
        }

        public int getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * The accessor is named isIsShowDetail rather than isShowDetail, so any code that resolves
         * it by name must use this exact spelling, paired with setIsShowDetail.
         */
        public boolean isIsShowDetail() {
            return isShowDetail;
        }

        public void setAssistId(String assistId) {
            this.assistId = assistId;
        }

        public void setBizDetail(String bizDetail) {
            this.bizDetail = bizDetail;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public void setBizParam(String bizParam) {
            this.bizParam = bizParam;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsShowDetail(boolean isShowDetail) {
            this.isShowDetail = isShowDetail;
        }

        public void setMsgStatus(int msgStatus) {
            this.msgStatus = msgStatus;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public void setSendOrgId(String sendOrgId) {
            this.sendOrgId = sendOrgId;
        }

        public void setSendOrgName(String sendOrgName) {
            this.sendOrgName = sendOrgName;
        }

        public void setSendPostId(String sendPostId) {
            this.sendPostId = sendPostId;
        }

        public void setSendPostName(String sendPostName) {
            this.sendPostName = sendPostName;
        }

        public void setSendUserId(String sendUserId) {
            this.sendUserId = sendUserId;
        }

        public void setSendUserName(String sendUserName) {
            this.sendUserName = sendUserName;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
