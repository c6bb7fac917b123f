package com.sk.weichat.db.dao;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.VideoFile;
import com.sk.weichat.db.SQLiteHelper;

import java.sql.SQLException;

/**
 * The videos the user recorded.
 */
public class VideoFileDao {
    private static final String TAG = "VideoFileDao";
    private static VideoFileDao sInstance;

    private final Dao<VideoFile, Integer> dao;

    private VideoFileDao() {
        dao = SQLiteHelper.getInstance(MyApplication.getContext()).createDao(VideoFile.class);
    }

    public static synchronized VideoFileDao getInstance() {
        if (sInstance == null) {
            sInstance = new VideoFileDao();
        }
        return sInstance;
    }

    /** Forgets the DAO, for a database that was closed. */
    public static synchronized void reset() {
        sInstance = null;
    }

    /** Stores a recorded video. */
    public void addVideoFile(VideoFile videoFile) {
        try {
            dao.create(videoFile);
        } catch (SQLException e) {
            Log.e(TAG, "addVideoFile", e);
        }
    }
}
