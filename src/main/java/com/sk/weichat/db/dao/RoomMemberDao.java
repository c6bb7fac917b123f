package com.sk.weichat.db.dao;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.RoomMember;
import com.sk.weichat.db.SQLiteHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The room members kept on this device. All values reach SQL as bound arguments.
 */
public class RoomMemberDao {
    private static final String TAG = "RoomMemberDao";
    private static RoomMemberDao sInstance;

    private final SQLiteHelper helper;

    private final Dao<RoomMember, Integer> dao;

    private RoomMemberDao() {
        helper = SQLiteHelper.getInstance(MyApplication.getContext());
        dao = helper.createDao(RoomMember.class);
    }

    /** The DAO on the database of the IM module's application. */
    public static synchronized RoomMemberDao getInstance() {
        if (sInstance == null || sInstance.helper != SQLiteHelper.getInstance(MyApplication.getContext())) {
            sInstance = new RoomMemberDao();
        }
        return sInstance;
    }


    /** Stores a member of the room, replacing the stored one of the same user. */
    public void saveSingleRoomMember(String roomId, RoomMember member) {
        member.setRoomId(roomId);
        RoomMember existing = getSingleRoomMember(roomId, member.getUserId());
        if (existing != null) {
            member.set_id(existing.get_id());
        }
        try {
            dao.createOrUpdate(member);
        } catch (SQLException e) {
            Log.e(TAG, "saveSingleRoomMember", e);
        }
    }

    /** The stored member userId of the room, or null. */
    public RoomMember getSingleRoomMember(String roomId, String userId) {
        try {
            QueryBuilder<RoomMember, Integer> builder = dao.queryBuilder();
            builder.where().eq("roomId", new SelectArg(roomId)).and().eq("userId", new SelectArg(userId));
            return builder.queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "getSingleRoomMember", e);
            return null;
        }
    }

    /** The stored members of the room, by role, then by join time. */
    public List<RoomMember> getRoomMember(String roomId) {
        try {
            QueryBuilder<RoomMember, Integer> builder = dao.queryBuilder();
            builder.where().eq("roomId", new SelectArg(roomId));
            builder.orderBy("role", true).orderBy("createTime", true);
            return builder.query();
        } catch (SQLException e) {
            Log.e(TAG, "getRoomMember", e);
            return new ArrayList<>();
        }
    }

    /** A stored membership of the user in any room, or null. */
    public RoomMember getMember(String userId) {
        try {
            QueryBuilder<RoomMember, Integer> builder = dao.queryBuilder();
            builder.where().eq("userId", new SelectArg(userId));
            return builder.queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "getMember", e);
            return null;
        }
    }
}
