package com.selmeria.entry.gwy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.selmeria.entry.gwy";
    public static final String FLAVOR = "gwy_com";
    public static final int VERSION_CODE = 335;
    public static final String VERSION_NAME = "V0.9.197";
    public static final String BUILD_TYPE = "release";
  public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    public static final String MEIZU_APP_ID = "YOUR_MEIZU_APP_ID";
    public static final String MEIZU_APP_KEY = "YOUR_MEIZU_APP_KEY";
  public static final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";
  public static final String GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY";
}
