/*
 * Inserts recorded-video rows through an ORMLite Dao. The shared instance is rebuilt when
 * SQLiteHelper hands out a different helper, and insert errors are logged, not thrown.
 */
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

    private final SQLiteHelper helper;

    private final Dao<VideoFile, Integer> dao;

    private VideoFileDao() {
        helper = SQLiteHelper.getInstance(MyApplication.getContext());
        dao = helper.createDao(VideoFile.class);
    }

    /** The DAO on the database of the IM module's application. */
    public static synchronized VideoFileDao getInstance() {
        if (sInstance == null || sInstance.helper != SQLiteHelper.getInstance(MyApplication.getContext())) {
            sInstance = new VideoFileDao();
        }
        return sInstance;
    }


    /** Stores a recorded video. */
    public void addVideoFile(VideoFile videoFile) {
        try {
            // create always inserts a new row. A failure is only logged, so the caller gets no
            // sign that the video was not stored.
            dao.create(videoFile);
        } catch (SQLException e) {
            Log.e(TAG, "addVideoFile", e);
        }
    }
}
