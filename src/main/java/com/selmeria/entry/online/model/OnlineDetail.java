/*
 * Carries an online session's id, its onlineMember list of OnlineUser and a mute flag stored as an
 * int.
 */
package com.selmeria.entry.online.model;

import com.selmeria.entry.online.OnlineUser;

import java.util.List;

public class OnlineDetail {
    private String id;
    private List<OnlineUser> onlineMember;
    private int shutUpStatus;// 1 禁言

    public String getId() {
        return id;
    }

    public List<OnlineUser> getOnlineMember() {
        return onlineMember;
    }

    public int getShutUpStatus() {
        return shutUpStatus;
    }

    /**
     * True only when shutUpStatus is exactly 1; 0, which is the default, or any other value reads
     * as not muted.
     */
    public boolean isMute() {
        return shutUpStatus == 1;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOnlineMember(List<OnlineUser> onlineMember) {
        this.onlineMember = onlineMember;
    }

    public void setShutUpStatus(int shutUpStatus) {
        this.shutUpStatus = shutUpStatus;
    }
}
