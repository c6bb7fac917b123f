package com.sk.weichat.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Version of each user's local friend table; rooms stamped with an older version are stale.
 */
public class TableVersionSp {
    private static final String FILE = "im_table_version";
    private static TableVersionSp sInstance;

    private final Context appContext;
    private final SharedPreferences sp;

    private TableVersionSp(Context ctx) {
        appContext = ctx.getApplicationContext();
        sp = appContext.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The store of the context's application. */
    public static synchronized TableVersionSp getInstance(Context ctx) {
        if (sInstance == null || sInstance.appContext != ctx.getApplicationContext()) {
            sInstance = new TableVersionSp(ctx);
        }
        return sInstance;
    }

    /** The friend table version of ownerId; 0 when never set. */
    public int getFriendTableVersion(String ownerId) {
        return sp.getInt("friend_" + ownerId, 0);
    }

    public void setFriendTableVersion(String ownerId, int version) {
        sp.edit().putInt("friend_" + ownerId, version).apply();
    }
}
