package com.sk.weichat.db.dao.login;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.Machine;
import com.sk.weichat.db.SQLiteHelper;

import java.sql.SQLException;

/**
 * The online state of the signed-in user's other devices.
 */
public class MachineDao {
    private static final String TAG = "MachineDao";
    private static MachineDao sInstance;

    private final SQLiteHelper helper;

    private final Dao<Machine, String> dao;

    private MachineDao() {
        helper = SQLiteHelper.getInstance(MyApplication.getContext());
        dao = helper.createDao(Machine.class);
    }

    /** The DAO on the database of the IM module's application. */
    public static synchronized MachineDao getInstance() {
        if (sInstance == null || sInstance.helper != SQLiteHelper.getInstance(MyApplication.getContext())) {
            sInstance = new MachineDao();
        }
        return sInstance;
    }


    /** Marks every other device offline (their state is unknown until they report again). */
    public void resetMachineStatus() {
        try {
            UpdateBuilder<Machine, String> builder = dao.updateBuilder();
            builder.updateColumnValue("online", false);
            builder.update();
        } catch (SQLException e) {
            Log.e(TAG, "resetMachineStatus", e);
        }
    }
}
