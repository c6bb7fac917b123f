package com.sk.weichat.ui.message;

import com.sk.weichat.bean.Friend;

import java.util.List;

/**
 * Asks the chat to forward its selected messages: to one user or room (toUserId, isGroup), or to
 * the friends set with {@link #setFriendList(List)}; one by one or merged into one message.
 */
public class EventMoreSelected {
    private final String toUserId;
    private final boolean isSingleOrMerge;
    private final boolean isGroup;
    private List<Friend> friendList;

    public EventMoreSelected(String toUserId, boolean isSingleOrMerge, boolean isGroup) {
        this.toUserId = toUserId;
        this.isSingleOrMerge = isSingleOrMerge;
        this.isGroup = isGroup;
    }

    public String getToUserId() {
        return toUserId;
    }

    public boolean isSingleOrMerge() {
        return isSingleOrMerge;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public List<Friend> getFriendList() {
        return friendList;
    }

    public void setFriendList(List<Friend> friendList) {
        this.friendList = friendList;
    }
}
