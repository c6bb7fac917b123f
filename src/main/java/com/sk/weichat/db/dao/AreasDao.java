package com.sk.weichat.db.dao;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.Area;
import com.sk.weichat.db.SQLiteHelper;

import java.sql.SQLException;

/**
 * The area table (countries, provinces, cities, districts).
 */
public class AreasDao {
    private static final String TAG = "AreasDao";
    private static AreasDao sInstance;

    private final SQLiteHelper helper;

    private final Dao<Area, Integer> dao;

    private AreasDao() {
        helper = SQLiteHelper.getInstance(MyApplication.getContext());
        dao = helper.createDao(Area.class);
    }

    /** The DAO on the database of the IM module's application. */
    public static synchronized AreasDao getInstance() {
        if (sInstance == null || sInstance.helper != SQLiteHelper.getInstance(MyApplication.getContext())) {
            sInstance = new AreasDao();
        }
        return sInstance;
    }


    /** The area with this id; an area without a name when the table has none. */
    public Area getArea(int id) {
        Area area = null;
        try {
            area = dao.queryForId(id);
        } catch (SQLException e) {
            Log.e(TAG, "getArea", e);
        }
        if (area == null) {
            area = new Area();
            area.id = id;
        }
        return area;
    }

    /** The first area of the given type under parentId, or null. */
    public Area getFirstChild(int parentId, int type) {
        try {
            QueryBuilder<Area, Integer> builder = dao.queryBuilder();
            builder.where().eq("parent_id", new SelectArg(parentId)).and().eq("type", new SelectArg(type));
            builder.orderBy("id", true);
            return builder.queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "getFirstChild", e);
            return null;
        }
    }
}
