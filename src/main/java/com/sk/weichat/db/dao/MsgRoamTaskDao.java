/*
 * Reads and changes the stored history-fetch tasks, each row keyed by ownerId, userId and taskId.
 * Every method builds an ORMLite query with bound arguments on one shared Dao, and any
 * SQLException is logged and swallowed. On failure getFriendLastMsgRoamTask returns null and the
 * other methods do nothing.
 */
package com.sk.weichat.db.dao;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.MsgRoamTask;
import com.sk.weichat.db.SQLiteHelper;

import java.sql.SQLException;

/**
 * The history stretches still to fetch (see {@link MsgRoamTask}). All values reach SQL as bound
 * arguments.
 */
public class MsgRoamTaskDao {
    private static final String TAG = "MsgRoamTaskDao";
    private static MsgRoamTaskDao sInstance;

    private final SQLiteHelper helper;

    private final Dao<MsgRoamTask, Integer> dao;

    private MsgRoamTaskDao() {
        helper = SQLiteHelper.getInstance(MyApplication.getContext());
        dao = helper.createDao(MsgRoamTask.class);
    }

    /** The DAO on the database of the IM module's application. */
    public static synchronized MsgRoamTaskDao getInstance() {
        // Builds a new DAO whenever SQLiteHelper.getInstance returns a different helper from the
        // one this instance was built on, so callers always work on the current database.
        if (sInstance == null || sInstance.helper != SQLiteHelper.getInstance(MyApplication.getContext())) {
            sInstance = new MsgRoamTaskDao();
        }
        return sInstance;
    }


    /** The chat's newest task, or null. */
    public MsgRoamTask getFriendLastMsgRoamTask(String ownerId, String userId) {
        try {
            QueryBuilder<MsgRoamTask, Integer> builder = dao.queryBuilder();
            builder.where().eq("ownerId", new SelectArg(ownerId)).and().eq("userId", new SelectArg(userId));
            // With descending taskId, queryForFirst returns the largest taskId: for tasks 3, 7 and
            // 5 it returns 7. "Newest" means by taskId, not by time.
            builder.orderBy("taskId", false);
            return builder.queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "getFriendLastMsgRoamTask", e);
            return null;
        }
    }

    /** Moves the task's end (s), as the stretch after it has been fetched. */
    public void updateMsgRoamTaskEndTime(String ownerId, String userId, long taskId, long endTime) {
        try {
            QueryBuilder<MsgRoamTask, Integer> builder = dao.queryBuilder();
            builder.where().eq("ownerId", new SelectArg(ownerId)).and().eq("userId", new SelectArg(userId))
                    .and().eq("taskId", new SelectArg(taskId));
            // Each row matching all three keys gets the same endTime and is updated one at a time.
            // When nothing matches, nothing changes.
            for (MsgRoamTask task : builder.query()) {
                task.setEndTime(endTime);
                dao.update(task);
            }
        } catch (SQLException e) {
            Log.e(TAG, "updateMsgRoamTaskEndTime", e);
        }
    }

    /** Deletes the task, its stretch being fetched. */
    public void deleteMsgRoamTask(String ownerId, String userId, long taskId) {
        try {
            DeleteBuilder<MsgRoamTask, Integer> builder = dao.deleteBuilder();
            builder.where().eq("ownerId", new SelectArg(ownerId)).and().eq("userId", new SelectArg(userId))
                    .and().eq("taskId", new SelectArg(taskId));
            // Deletes every matching row in one statement. A failure is only logged, so the caller
            // cannot tell whether the task is gone.
            builder.delete();
        } catch (SQLException e) {
            Log.e(TAG, "deleteMsgRoamTask", e);
        }
    }
}
