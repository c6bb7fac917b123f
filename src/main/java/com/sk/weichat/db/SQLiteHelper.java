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

    private final Context appContext;

    private SQLiteHelper(Context appContext) {
        super(appContext, DATABASE_NAME, null, DATABASE_VERSION);
        this.appContext = appContext;
    }

    /** The database of the context's application. */
    public static synchronized SQLiteHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.appContext != appContext) {
            sInstance = new SQLiteHelper(appContext);
        }
        return sInstance;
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
