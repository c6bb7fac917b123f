package com.sk.weichat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The IM module's SQLite database. Each DAO creates its table on first use
 * ({@link #createDao(Class)}).
 */
public class SQLiteHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "im.db";
    private static final int DATABASE_VERSION = 1;

    private static SQLiteHelper sInstance;

    private SQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized SQLiteHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SQLiteHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    /** Closes the database and forgets the helper (the next getInstance opens it again). */
    public static synchronized void release() {
        if (sInstance != null) {
            sInstance.close();
            sInstance = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // tables are created by the DAOs
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    /** The DAO of an entity class, creating its table when it does not exist yet. */
    public <D extends Dao<T, ?>, T> D createDao(Class<T> clazz) {
        try {
            TableUtils.createTableIfNotExists(getConnectionSource(), clazz);
            return DaoManager.createDao(getConnectionSource(), clazz);
        } catch (SQLException e) {
            throw new IllegalStateException("cannot open table of " + clazz.getSimpleName(), e);
        }
    }
}
