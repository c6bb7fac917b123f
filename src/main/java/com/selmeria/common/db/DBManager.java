package com.selmeria.common.db;

import com.selmeria.base.BaseApplication;

/**
 * Where the app's bundled databases (e.g. the region table citys_ids.db) are kept.
 */
public class DBManager {
    /** The app's databases folder. */
    public static final String DB_PATH =
            BaseApplication.getInstance().getDatabasePath("citys_ids.db").getParent();
}
