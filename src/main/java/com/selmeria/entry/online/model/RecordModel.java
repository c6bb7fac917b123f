/*
 * Holds one record entry with a creation time, name, description, url and an skUserId, all as
 * plain strings that are set and read without checks.
 */
package com.selmeria.entry.online.model;

public class RecordModel {

    /**
     * Kept as text, so any sorting by time compares strings unless the caller parses them first.
     */
    private String createTime;
    private String desc;
    private String name;
    private String skUserId;
    private String url;

    public String getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getSkUserId() {
        return skUserId;
    }

    public String getUrl() {
        return url;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSkUserId(String skUserId) {
        this.skUserId = skUserId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
