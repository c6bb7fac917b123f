package com.sk.weichat.db.dao;

import android.os.Handler;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.message.MucRoom;
import com.sk.weichat.bean.message.NewFriendMessage;
import com.sk.weichat.db.SQLiteHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The friend table: one row per chat of each signed-in user (see {@link Friend}). All values
 * reach SQL as bound arguments.
 */
public class FriendDao {
    private static final String TAG = "FriendDao";
    private static FriendDao sInstance;

    private final SQLiteHelper helper;

    /** The table's ORMLite DAO, for callers that build their own statements. */
    public Dao<Friend, Integer> friendDao;

    /** Time (s) of the newest message shown per chat id, so an older one cannot replace it. */
    private final Map<String, Long> mLastChatTime = new HashMap<>();

    private FriendDao() {
        helper = SQLiteHelper.getInstance(MyApplication.getContext());
        friendDao = helper.createDao(Friend.class);
    }

    /** The DAO on the database of the IM module's application. */
    public static synchronized FriendDao getInstance() {
        if (sInstance == null || sInstance.helper != SQLiteHelper.getInstance(MyApplication.getContext())) {
            sInstance = new FriendDao();
        }
        return sInstance;
    }


    private static SelectArg arg(Object value) {
        return new SelectArg(value);
    }

    private Where<Friend, Integer> whereOwner(QueryBuilder<Friend, Integer> builder, String ownerId) throws SQLException {
        return builder.where().eq("ownerId", arg(ownerId));
    }

    /** The row of ownerId's chat with userId (a user id or a room jid), or null (also before any IM user is known). */
    public Friend getFriend(String ownerId, String userId) {
        if (ownerId == null || userId == null) {
            return null;
        }
        try {
            QueryBuilder<Friend, Integer> builder = friendDao.queryBuilder();
            whereOwner(builder, ownerId).and().eq("userId", arg(userId));
            return builder.queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "getFriend", e);
            return null;
        }
    }

    /**
     * Stores the row, replacing the owner's row for the same user id when there is one.
     * Returns true when stored.
     */
    public boolean createOrUpdateFriend(Friend friend) {
        try {
            if (friend.get_id() == 0) {
                Friend existing = getFriend(friend.getOwnerId(), friend.getUserId());
                if (existing != null) {
                    friend.set_id(existing.get_id());
                }
            }
            friendDao.createOrUpdate(friend);
            return true;
        } catch (SQLException e) {
            Log.e(TAG, "createOrUpdateFriend", e);
            return false;
        }
    }

    /** Stores a new contact with the given status, keeping a row that already exists otherwise. */
    public boolean createOrUpdateFriendByNewFriend(NewFriendMessage newFriend, int friendStatus) {
        Friend friend = getFriend(newFriend.getOwnerId(), newFriend.getUserId());
        if (friend == null) {
            friend = new Friend();
            friend.setOwnerId(newFriend.getOwnerId());
            friend.setUserId(newFriend.getUserId());
        }
        friend.setNickName(newFriend.getNickName());
        friend.setStatus(friendStatus);
        return createOrUpdateFriend(friend);
    }

    /** The owner's chats that have a message, pinned ones first, then newest first. */
    public List<Friend> getNearlyFriendMsg(String ownerId) {
        try {
            QueryBuilder<Friend, Integer> builder = friendDao.queryBuilder();
            whereOwner(builder, ownerId).and().isNotNull("content");
            builder.orderBy("topTime", false).orderBy("timeSend", false);
            return builder.query();
        } catch (SQLException e) {
            Log.e(TAG, "getNearlyFriendMsg", e);
            return new ArrayList<>();
        }
    }

    /** The owner's room with the given server room id, or null. */
    public Friend getMucFriendByRoomId(String ownerId, String roomId) {
        try {
            QueryBuilder<Friend, Integer> builder = friendDao.queryBuilder();
            whereOwner(builder, ownerId).and().ne("roomFlag", 0).and().eq("roomId", arg(roomId));
            return builder.queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "getMucFriendByRoomId", e);
            return null;
        }
    }

    /** The owner's room with the given jid, or null. */
    public Friend getMucFriendByUserId(String ownerId, String roomJid) {
        try {
            QueryBuilder<Friend, Integer> builder = friendDao.queryBuilder();
            whereOwner(builder, ownerId).and().ne("roomFlag", 0).and().eq("userId", arg(roomJid));
            return builder.queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "getMucFriendByUserId", e);
            return null;
        }
    }

    /** Unread messages over all the owner's chats; 0 when nobody is signed in. */
    public int getMsgUnReadNumTotal(String ownerId) {
        if (ownerId == null) {
            return 0;
        }
        try {
            return (int) friendDao.queryRawValue("SELECT SUM(unReadNum) FROM friend WHERE ownerId = ?", ownerId);
        } catch (SQLException e) {
            Log.e(TAG, "getMsgUnReadNumTotal", e);
            return 0;
        }
    }

    /** The owner's blacklisted contacts (status -1). */
    public List<Friend> getAllBlacklists(String ownerId) {
        try {
            QueryBuilder<Friend, Integer> builder = friendDao.queryBuilder();
            whereOwner(builder, ownerId).and().eq("status", -1);
            return builder.query();
        } catch (SQLException e) {
            Log.e(TAG, "getAllBlacklists", e);
            return new ArrayList<>();
        }
    }

    /** The owner's rooms (roomFlag 1). */
    public List<Friend> getAllRooms(String ownerId) {
        try {
            QueryBuilder<Friend, Integer> builder = friendDao.queryBuilder();
            whereOwner(builder, ownerId).and().eq("roomFlag", 1);
            return builder.query();
        } catch (SQLException e) {
            Log.e(TAG, "getAllRooms", e);
            return new ArrayList<>();
        }
    }

    /** Deletes the owner's chat with userId and its messages. */
    public void deleteFriend(String ownerId, String userId) {
        Friend friend = getFriend(ownerId, userId);
        if (friend == null) {
            return;
        }
        try {
            friendDao.delete(friend);
        } catch (SQLException e) {
            Log.e(TAG, "deleteFriend", e);
        }
        ChatMessageDao.getInstance().deleteMessageTable(ownerId, userId);
    }

    /** Empties the owner's chat with userId: its messages, preview and unread count. */
    public void resetFriendMessage(String ownerId, String userId) {
        ChatMessageDao.getInstance().deleteMessageTable(ownerId, userId);
        Friend friend = getFriend(ownerId, userId);
        if (friend != null) {
            friend.setContent("");
            friend.setUnReadNum(0);
            update(friend);
        }
        synchronized (mLastChatTime) {
            mLastChatTime.remove(userId);
        }
    }

    /** Unpins the chat with userId. */
    public void resetTopFriend(String userId) {
        for (Friend friend : queryByUserId(userId)) {
            friend.setTopTime(0);
            update(friend);
        }
    }

    /** Sets the days after which the messages of the chat with userId are destroyed. */
    public void updateChatRecordTimeOut(String userId, double chatRecordTimeOut) {
        for (Friend friend : queryByUserId(userId)) {
            friend.setChatRecordTimeOut(chatRecordTimeOut);
            update(friend);
        }
    }

    /**
     * Shows a message as the chat's preview: its text, type and time (s). A message older than the
     * preview shown does not replace it.
     */
    public void updateFriendContent(String ownerId, String userId, String content, int type, long timeSend) {
        synchronized (mLastChatTime) {
            Long last = mLastChatTime.get(userId);
            if (last != null && timeSend < last) {
                return;
            }
            mLastChatTime.put(userId, timeSend);
        }
        Friend friend = getFriend(ownerId, userId);
        if (friend == null) {
            return;
        }
        friend.setContent(content);
        friend.setType(type);
        friend.setTimeSend(timeSend);
        update(friend);
    }

    /** Sets the owner's state in a room: 0 normal, 1 removed, 2 dissolved, 3 disabled. */
    public void updateFriendGroupStatus(String ownerId, String roomJid, int groupStatus) {
        Friend friend = getFriend(ownerId, roomJid);
        if (friend != null) {
            friend.setGroupStatus(groupStatus);
            update(friend);
        }
    }

    /** Forgets the times of the previews shown (on logout). */
    public void clearLastChatTimeMap() {
        synchronized (mLastChatTime) {
            mLastChatTime.clear();
        }
    }

    /**
     * Stores the owner's rooms from the server in the background, reporting progress and the end
     * to listener on handler's thread.
     */
    public void addRooms(final Handler handler, final String ownerId, final List<MucRoom> rooms,
                         final OnCompleteListener2 listener) {
        new Thread(() -> {
            int total = rooms == null ? 0 : rooms.size();
            for (int i = 0; i < total; i++) {
                MucRoom room = rooms.get(i);
                Friend friend = getFriend(ownerId, room.getJid());
                if (friend == null) {
                    friend = new Friend();
                    friend.setOwnerId(ownerId);
                    friend.setUserId(room.getJid());
                    friend.setTimeSend(0);
                }
                friend.setNickName(room.getName());
                friend.setDescription(room.getDesc());
                friend.setRoomId(room.getId());
                friend.setRoomCreateUserId(room.getUserId());
                friend.setRoomFlag(1);
                friend.setStatus(2);
                friend.setChatRecordTimeOut(room.getChatRecordTimeOut());
                if (room.getMember() != null) {
                    friend.setRoomTalkTime(room.getMember().getTalkTime());
                }
                createOrUpdateFriend(friend);
                final int current = i + 1;
                if (listener != null) {
                    handler.post(() -> listener.onLoading(total, current));
                }
            }
            if (listener != null) {
                handler.post(listener::onCompleted);
            }
        }, "addRooms").start();
    }

    private List<Friend> queryByUserId(String userId) {
        try {
            QueryBuilder<Friend, Integer> builder = friendDao.queryBuilder();
            builder.where().eq("userId", arg(userId));
            return builder.query();
        } catch (SQLException e) {
            Log.e(TAG, "queryByUserId", e);
            return new ArrayList<>();
        }
    }

    private void update(Friend friend) {
        try {
            friendDao.update(friend);
        } catch (SQLException e) {
            Log.e(TAG, "update", e);
        }
    }
}
