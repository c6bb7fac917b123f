package com.sk.weichat;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

import com.blankj.utilcode.util.Utils;
import com.selmeria.common.utils.LocationHelper;
import com.selmeria.common.utils.PreferenceUtils;
import com.sk.weichat.helper.BdLocationHelper;
import com.sk.weichat.helper.PrivacySettingHelper;

import java.io.File;

/**
 * The IM module's process-wide state. Not an Application: the host app's Application calls
 * {@link #onCreate(Application)} once its user has agreed to the privacy terms.
 */
public class MyApplication {
    private static final String TAG = "MyApplication";
    private static final String KEY_IM_USER_ID = "im_user_id";
    private static final String KEY_PAY_PASSWORD = "pay_password_";

    private static final MyApplication INSTANCE = new MyApplication();

    /** The host app's Application; null until onCreate. */
    public static Application application;
    /** True while the XMPP connection is authenticated. */
    public static boolean isAuthenticated;
    /** True when the server runs as a cluster (from the IM config). */
    public static boolean IS_OPEN_CLUSTER;
    /** Jid of the room created last; "compatible" when none is pending. */
    public static String mRoomKeyLastCreate = "compatible";
    /** Id of the chat on screen, whose messages ring no alert; "Empty" when none. */
    public static String IsRingId = "Empty";

    /**
     * Why the user is out of the IM: 0 logged in or never logged in, 1 logged out, 2 token
     * expired, 3 data missing, 4 logged out by the server.
     */
    public int mUserStatus;
    /** Root folder of the module's files. */
    public String mAppDir;
    /** Last known position, from the app's location helper. */
    public BdLocationHelper bdLocationHelper = new BdLocationHelper();
    /** True while the app has a visible activity; set by {@link #appBackstage(boolean)}. */
    public boolean isForeground = true;
    /** True when the user allows several devices online at once; set by {@link #initMulti()}. */
    public boolean isSupportMultiLogin;

    private String skUserId;
    private LruCache<String, Bitmap> mMemoryCache;

    private MyApplication() {
    }

    public static MyApplication getInstance() {
        return INSTANCE;
    }

    /** The host app's Application (the one of the process before onCreate). */
    public static Context getContext() {
        return getApplication();
    }

    /** The host app's Application (the one of the process before onCreate). */
    public static Application getApplication() {
        return application != null ? application : Utils.getApp();
    }

    /**
     * Starts the module: keeps the Application, picks the file folder, sets up the bitmap cache
     * (an eighth of the heap) and asks for the position.
     */
    public void onCreate(Application app) {
        application = app;
        File dir = app.getExternalFilesDir(null);
        if (dir == null) {
            dir = app.getFilesDir();
        }
        mAppDir = dir.getAbsolutePath();
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
        // The last known position is the fix the app's location helper reports.
        int locationActionId = LocationHelper.nextActionId();
        LocationHelper.getInstance().addGLocationListener((data, actionId) -> bdLocationHelper.setLocation(data.getLatitude(), data.getLongitude()), locationActionId);
        LocationHelper.getInstance().requestLocation(locationActionId, TAG);
        Log.d(TAG, "IM module started, files in " + mAppDir);
    }

    /** The IM user id of the signed-in user (the one set last), or null. */
    public String getSkUserId() {
        if (skUserId == null) {
            skUserId = PreferenceUtils.getString(getApplication(), KEY_IM_USER_ID, null);
        }
        return skUserId;
    }

    /** Sets the IM user id of the signed-in user and keeps it across restarts. */
    public void setIMUserID(String userId) {
        skUserId = userId;
        PreferenceUtils.putString(getApplication(), KEY_IM_USER_ID, userId);
    }

    /**
     * Keeps a room's switches: read receipts, cards, meetings, courses (1 = allowed) and the
     * end of a whole-room ban (seconds).
     */
    public void saveGroupPartStatus(String jid, int showRead, int allowSendCard, int allowConference,
                                    int allowSpeakCourse, long talkTime) {
        PreferenceUtils.putBoolean(getApplication(), "is_show_read" + jid, showRead == 1);
        PreferenceUtils.putBoolean(getApplication(), "is_send_card" + jid, allowSendCard == 1);
        PreferenceUtils.putBoolean(getApplication(), "is_allow_conference" + jid, allowConference == 1);
        PreferenceUtils.putBoolean(getApplication(), "is_allow_speak_course" + jid, allowSpeakCourse == 1);
        PreferenceUtils.putLong(getApplication(), "group_all_shut_up" + jid, talkTime);
    }

    /** Keeps whether the user has set a payment password. */
    public void initPayPassword(String userId, String payPassword) {
        PreferenceUtils.putString(getApplication(), KEY_PAY_PASSWORD + userId, payPassword);
    }

    /** Reads from the privacy settings whether several devices may be online at once. */
    public void initMulti() {
        isSupportMultiLogin = PrivacySettingHelper.getPrivacySettings(getApplication()).getMultipleDevices() == 1;
    }

    /** Records whether the app is in the foreground (true) or in the background (false). */
    public void appBackstage(boolean foreground) {
        isForeground = foreground;
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache == null ? null : mMemoryCache.get(key);
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (mMemoryCache != null && key != null && bitmap != null) {
            mMemoryCache.put(key, bitmap);
        }
    }
}
