/*
 * Event that carries the friends chosen for forwarding messages, together with a flag that selects
 * the forwarding mode. The list can be replaced after construction, but the flag can only be set
 * through the constructor.
 */
package com.sk.weichat.ui.message;

import com.sk.weichat.bean.Friend;

import java.util.List;

public class EventFrowardMoreSelected {
    private List<Friend> friendList;

    public EventFrowardMoreSelected(List<Friend> friendList, boolean isSingleOrMerge) {
        this.friendList = friendList;
        this.isSingleOrMerge = isSingleOrMerge;
    }

    private boolean isSingleOrMerge; //是否为逐条转发

    public List<Friend> getFriendList() {
        return friendList;
    }

    public boolean isSingleOrMerge() {
        return isSingleOrMerge;
    }

    public void setFriendList(List<Friend> friendList) {
        this.friendList = friendList;
    }
}
