package com.sk.weichat.ui.message.multi;

import java.util.List;

/**
 * A change of group members: the kind (10001 members removed) and the user ids concerned.
 */
public class EventGroupStatus {
    private final int whichStatus;
    private final List<String> userIds;

    public EventGroupStatus(int whichStatus, List<String> userIds) {
        this.whichStatus = whichStatus;
        this.userIds = userIds;
    }

    public int getWhichStatus() {
        return whichStatus;
    }

    public List<String> getUserIds() {
        return userIds;
    }
}
