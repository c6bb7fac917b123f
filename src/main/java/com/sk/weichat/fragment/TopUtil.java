package com.sk.weichat.fragment;

import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.broadcast.MsgBroadcast;
import com.sk.weichat.db.dao.FriendDao;

/**
 * Pins chats to the top of the conversation list.
 */
public class TopUtil {

    /** Stores the chat's pin (its topTime; 0 unpinned) and redraws the conversation list. */
    public static void updateTop(Friend friend) {
        FriendDao.getInstance().createOrUpdateFriend(friend);
        MsgBroadcast.broadcastMsgUiUpdate(MyApplication.getContext());
    }
}
