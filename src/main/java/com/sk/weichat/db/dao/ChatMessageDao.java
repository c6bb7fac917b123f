package com.sk.weichat.db.dao;

import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.db.SQLiteHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The message table: the messages of each chat of each signed-in user, filed under ownerId and
 * friendId (a user id or a room jid). All values reach SQL as bound arguments.
 */
public class ChatMessageDao {
    private static final String TAG = "ChatMessageDao";
    private static ChatMessageDao sInstance;

    private final SQLiteHelper helper;

    private final Dao<ChatMessage, Integer> dao;

    private ChatMessageDao() {
        helper = SQLiteHelper.getInstance(MyApplication.getContext());
        dao = helper.createDao(ChatMessage.class);
    }

    /** The DAO on the database of the IM module's application. */
    public static synchronized ChatMessageDao getInstance() {
        if (sInstance == null || sInstance.helper != SQLiteHelper.getInstance(MyApplication.getContext())) {
            sInstance = new ChatMessageDao();
        }
        return sInstance;
    }


    /** How often a failed send of a message of this type is retried: 5 for content, 0 for signals. */
    public static int fillReCount(int type) {
        return type < 100 ? 5 : 0;
    }

    private static SelectArg arg(Object value) {
        return new SelectArg(value);
    }

    private Where<ChatMessage, Integer> whereChat(QueryBuilder<ChatMessage, Integer> builder, String ownerId,
                                                  String friendId) throws SQLException {
        return builder.where().eq("ownerId", arg(ownerId)).and().eq("friendId", arg(friendId));
    }

    /**
     * Stores a new message of ownerId's chat with friendId and shows it as the chat's preview.
     * Returns false, storing nothing, when the chat already has a message with this packetId.
     */
    public boolean saveNewSingleChatMessage(String ownerId, String friendId, ChatMessage message) {
        if (!insert(ownerId, friendId, message)) {
            return false;
        }
        Friend friend = FriendDao.getInstance().getFriend(ownerId, friendId);
        if (friend != null && message.getTimeSend() >= friend.getTimeSend()) {
            String content = ChatMessage.getSimpleContent(MyApplication.getContext(), message.getType(), message.getContent());
            if (!message.isMySend() && !TextUtils.equals(ownerId, message.getFromUserId())
                    && !TextUtils.equals(friendId, MyApplication.IsRingId)) {
                friend.setUnReadNum(friend.getUnReadNum() + 1);
            }
            friend.setContent(content);
            friend.setType(message.getType());
            friend.setTimeSend(message.getTimeSend());
            FriendDao.getInstance().createOrUpdateFriend(friend);
        }
        return true;
    }

    /** Stores a message fetched from the history on the server, leaving the chat's preview alone. */
    public boolean saveRoamingChatMessage(String ownerId, String friendId, ChatMessage message) {
        return insert(ownerId, friendId, message);
    }

    private boolean insert(String ownerId, String friendId, ChatMessage message) {
        if (message.getPacketId() != null && findMsgById(ownerId, friendId, message.getPacketId()) != null) {
            return false;
        }
        message.setOwnerId(ownerId);
        message.setFriendId(friendId);
        if (!message.isGroup()) {
            Friend friend = FriendDao.getInstance().getFriend(ownerId, friendId);
            message.setGroup(friend != null && friend.getRoomFlag() != 0);
        }
        try {
            dao.create(message);
            return true;
        } catch (SQLException e) {
            Log.e(TAG, "insert", e);
            return false;
        }
    }

    /** The message of the chat with this packetId, or null. */
    public ChatMessage findMsgById(String ownerId, String friendId, String packetId) {
        try {
            QueryBuilder<ChatMessage, Integer> builder = dao.queryBuilder();
            whereChat(builder, ownerId, friendId).and().eq("packetId", arg(packetId));
            return builder.queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "findMsgById", e);
            return null;
        }
    }

    private ChatMessage byRowId(String ownerId, String friendId, int rowId) {
        try {
            QueryBuilder<ChatMessage, Integer> builder = dao.queryBuilder();
            whereChat(builder, ownerId, friendId).and().eq("_id", arg(rowId));
            return builder.queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "byRowId", e);
            return null;
        }
    }

    private void update(ChatMessage message) {
        try {
            dao.update(message);
        } catch (SQLException e) {
            Log.e(TAG, "update", e);
        }
    }

    /** Sets the send state of a stored message: 0 sending, 1 sent, 2 failed. */
    public void updateMessageSendState(String ownerId, String friendId, int rowId, int state) {
        ChatMessage message = byRowId(ownerId, friendId, rowId);
        if (message != null) {
            message.setMessageState(state);
            update(message);
        }
    }

    /**
     * Records a read receipt for one's message packetId: a person's chat marks it read, a room's
     * counts one more reader.
     */
    public void updateMessageRead(String ownerId, String friendId, String packetId, boolean isGroup) {
        ChatMessage message = findMsgById(ownerId, friendId, packetId);
        if (message != null) {
            if (isGroup) {
                message.setReadPersons(message.getReadPersons() + 1);
            } else {
                message.setSendRead(true);
            }
            update(message);
        }
    }

    /** Records whether a stored message's file is downloaded, and where. */
    public void updateMessageDownloadState(String ownerId, String friendId, int rowId, boolean downloaded,
                                           String filePath) {
        ChatMessage message = byRowId(ownerId, friendId, rowId);
        if (message != null) {
            message.setDownload(downloaded);
            message.setFilePath(filePath);
            update(message);
        }
    }

    /** Stores the location_x/location_y (e.g. an image's size) of a stored message. */
    public void updateMessageLocationXY(ChatMessage message, String ownerId) {
        ChatMessage stored = byRowId(ownerId, message.getFriendId(), message.get_id());
        if (stored != null) {
            stored.setLocation_x(message.getLocation_x());
            stored.setLocation_y(message.getLocation_y());
            update(stored);
        }
    }

    /** The chat's text messages containing word, newest first. */
    public List<ChatMessage> searchOneMessagesByWord(String ownerId, String friendId, String word) {
        try {
            QueryBuilder<ChatMessage, Integer> builder = dao.queryBuilder();
            whereChat(builder, ownerId, friendId).and().eq("type", 1).and().like("content", arg("%" + word + "%"));
            builder.orderBy("doubleTimeSend", false);
            return builder.query();
        } catch (SQLException e) {
            Log.e(TAG, "searchOneMessagesByWord", e);
            return new ArrayList<>();
        }
    }

    /**
     * The chat's text messages containing keyword, each as a copy of the chat's row whose content
     * and time are those of the message.
     */
    public List<Friend> queryChatMessageByContent(Friend friend, String keyword) {
        List<Friend> result = new ArrayList<>();
        if (friend == null || TextUtils.isEmpty(keyword)) {
            return result;
        }
        for (ChatMessage message : searchOneMessagesByWord(friend.getOwnerId(), friend.getUserId(), keyword)) {
            Friend hit = new Friend();
            hit.setOwnerId(friend.getOwnerId());
            hit.setUserId(friend.getUserId());
            hit.setNickName(friend.getNickName());
            hit.setRemarkName(friend.getRemarkName());
            hit.setRoomFlag(friend.getRoomFlag());
            hit.setRoomId(friend.getRoomId());
            hit.setPortraitUrl(friend.getPortraitUrl());
            hit.setContent(message.getContent());
            hit.setType(message.getType());
            hit.setTimeSend(message.getTimeSend());
            result.add(hit);
        }
        return result;
    }

    /** The chat's messages of one type, oldest first. */
    public List<ChatMessage> getMessageFromType(String ownerId, String friendId, int type) {
        try {
            QueryBuilder<ChatMessage, Integer> builder = dao.queryBuilder();
            whereChat(builder, ownerId, friendId).and().eq("type", arg(type));
            builder.orderBy("doubleTimeSend", true);
            return builder.query();
        } catch (SQLException e) {
            Log.e(TAG, "getMessageFromType", e);
            return new ArrayList<>();
        }
    }

    /** The chat's newest message, or null. */
    public ChatMessage getLastChatMessage(String ownerId, String friendId) {
        try {
            QueryBuilder<ChatMessage, Integer> builder = dao.queryBuilder();
            whereChat(builder, ownerId, friendId);
            builder.orderBy("doubleTimeSend", false).orderBy("_id", false);
            return builder.queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "getLastChatMessage", e);
            return null;
        }
    }

    /** Up to pageSize of the chat's messages sent before maxTime (s), newest first. */
    public List<ChatMessage> getOneGroupChatMessages(String ownerId, String friendId, double maxTime, int pageSize) {
        try {
            QueryBuilder<ChatMessage, Integer> builder = dao.queryBuilder();
            whereChat(builder, ownerId, friendId).and().lt("doubleTimeSend", arg(maxTime));
            builder.orderBy("doubleTimeSend", false).limit((long) pageSize);
            return builder.query();
        } catch (SQLException e) {
            Log.e(TAG, "getOneGroupChatMessages", e);
            return new ArrayList<>();
        }
    }

    /** Deletes all messages of ownerId's chat with friendId. */
    public void deleteMessageTable(String ownerId, String friendId) {
        try {
            DeleteBuilder<ChatMessage, Integer> builder = dao.deleteBuilder();
            builder.where().eq("ownerId", arg(ownerId)).and().eq("friendId", arg(friendId));
            builder.delete();
        } catch (SQLException e) {
            Log.e(TAG, "deleteMessageTable", e);
        }
    }

    /**
     * True for message types kept from the server's history: content and events, not the signals
     * of types 200-299 (typing, recall, device copies, read receipts).
     */
    public boolean roamingMessageFilter(int type) {
        return type < 200 || type >= 300;
    }

    /**
     * Makes a history message's content readable. Messages travel unencrypted in this build, so
     * only the flag is cleared.
     */
    public void decryptDES(ChatMessage message) {
        message.setIsEncrypt(0);
    }

    /**
     * Prepares a history message for storing: a file message's file is on the server, not yet
     * on this device.
     */
    public void handlerRoamingSpecialMessage(ChatMessage message) {
        int type = message.getType();
        if (type == 2 || type == 3 || type == 6 || type == 9) {
            message.setDownload(false);
        }
    }
}
