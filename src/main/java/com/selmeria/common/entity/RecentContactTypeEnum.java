/*
 * Four recent-contact categories, each with an id string, a description and an unread counter
 * stored on the constant.
 */
package com.selmeria.common.entity;

public enum RecentContactTypeEnum {

    news("news", "新闻"),
    notification("notification", "通知"),
    work("work", "待办"),
    assist("assist", "通知");
    private String id;
    private String desc;

    /**
     * Each constant is a single instance, so this count is shared by every reference and starts at
     * zero.
     */
    private int unReadNum; //未读消息数

    RecentContactTypeEnum(String id, String desc) {
        this.id = id;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

}
