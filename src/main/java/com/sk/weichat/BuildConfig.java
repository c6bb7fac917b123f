package com.sk.weichat;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.sk.weichat";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "V0.9.197";
    public static final String GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY";
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    public static final String BUGLY_APP_CHANNEL = "client";
}
