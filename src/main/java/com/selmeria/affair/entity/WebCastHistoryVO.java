/*
 * Holds four text values for one live broadcast room (room name, topic and host's post and user
 * names). It has only fields with getters and setters and does no checking, so unset values stay
 * null.
 */
package com.selmeria.affair.entity;

/**
 * 视频直播间
 */
public class WebCastHistoryVO {

    private String hostPostName;
    private String hostUserName;
    private String name;
    private String topic;

    public String getHostPostName() {
        return hostPostName;
    }

    public String getHostUserName() {
        return hostUserName;
    }

    public String getName() {
        return name;
    }

    public String getTopic() {
        return topic;
    }

    public void setHostPostName(String hostPostName) {
        this.hostPostName = hostPostName;
    }

    public void setHostUserName(String hostUserName) {
        this.hostUserName = hostUserName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
