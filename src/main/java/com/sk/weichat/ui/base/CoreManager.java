package com.sk.weichat.ui.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.selmeria.common.utils.PreferenceUtils;
import com.sk.weichat.AppConfig;
import com.sk.weichat.bean.ConfigBean;
import com.sk.weichat.bean.User;
import com.sk.weichat.bean.UserStatus;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.sp.UserSp;
import com.sk.weichat.xmpp.CoreService;

/**
 * The IM core as the screens see it: the signed-in user and session, the server config, and the
 * connection (login, rooms, sending), which a {@link Transport} provides.
 */
public class CoreManager {
    private static final String TAG = "CoreManager";
    private static final String KEY_CONFIG = "im_config_bean";

    private static CoreManager sInstance;
    private static Transport sTransport;

    private final Context mContext;
    private User mSelf;
    private UserStatus mSelfStatus;
    private AppConfig mConfig;
    private boolean loginRequired = true;
    private boolean configRequired = true;

    /**
     * The XMPP connection behind the core. Installed with {@link #setTransport(Transport)}; while
     * none is installed the core is offline and sends nothing.
     */
    public interface Transport {
        /** True when the connection service is running. */
        boolean isServiceReady();

        /** True when the connection is authenticated. */
        boolean isLogin();

        void login(User self);

        void relogin(User self);

        void logout();

        void disconnect();

        void autoReconnect(Activity activity, boolean showProgress);

        void joinExistGroup();

        void joinMucChat(String roomJid, long lastSeconds);

        void exitMucChat(String roomJid);

        /** Creates a room and returns its jid; null or empty on failure. */
        String createMucRoom(String roomName);

        void sendChatMessage(String toUserId, ChatMessage message);

        void sendMucChatMessage(String roomJid, ChatMessage message);

        /** Fetches the last message of every chat into the conversation list. */
        void updateLastChatHistory();
    }

    private CoreManager(Context ctx) {
        mContext = ctx.getApplicationContext();
    }

    /** The core of the context's application. */
    public static synchronized CoreManager getInstance(Context ctx) {
        if (sInstance == null || sInstance.mContext != ctx.getApplicationContext()) {
            sInstance = new CoreManager(ctx);
        }
        return sInstance;
    }

    /** Installs the connection the core works through. */
    public static void setTransport(Transport transport) {
        sTransport = transport;
    }

    public static Transport getTransport() {
        return sTransport;
    }

    /**
     * Loads the stored user, session and config. A screen that needs them and finds them missing
     * is logged; it then runs without them.
     */
    public void init(boolean loginRequired, boolean configRequired) {
        this.loginRequired = loginRequired;
        this.configRequired = configRequired;
        User self = getSelf(mContext);
        if (loginRequired && self == null) {
            Log.w(TAG, "no IM user is signed in");
        }
        if (configRequired && getConfig() == null) {
            Log.w(TAG, "no IM config");
        }
    }

    /* ---------------- user and session ---------------- */

    /** Sets the signed-in user and session and stores them. */
    public void setSelf(User self, UserStatus status) {
        mSelf = self;
        mSelfStatus = status;
        UserSp.getInstance(mContext).saveUser(self, status);
    }

    /** The signed-in user, or null. */
    public User getSelf() {
        if (mSelf == null) {
            mSelf = UserSp.getInstance(mContext).getUser();
        }
        return mSelf;
    }

    /** The session of the signed-in user, or null. */
    public UserStatus getSelfStatus() {
        if (mSelfStatus == null) {
            mSelfStatus = UserSp.getInstance(mContext).getUserStatus();
        }
        return mSelfStatus;
    }

    /** The signed-in user, or null. */
    public static User getSelf(Context ctx) {
        return getInstance(ctx).getSelf();
    }

    /** The signed-in user; throws when nobody is signed in. */
    public static User requireSelf(Context ctx) {
        User self = getSelf(ctx);
        if (self == null) {
            throw new IllegalStateException("no IM user is signed in");
        }
        return self;
    }

    /** The session of the signed-in user, or null. */
    public static UserStatus getSelfStatus(Context ctx) {
        return getInstance(ctx).getSelfStatus();
    }

    /**
     * The session of the signed-in user; before the IM login has answered, a session without a
     * token (callers then send nothing).
     */
    public static UserStatus requireSelfStatus(Context ctx) {
        UserStatus status = getSelfStatus(ctx);
        return status != null ? status : new UserStatus();
    }

    /** Id of the signed-in user, or null. */
    public static String getUserId() {
        User self = sInstance != null ? sInstance.getSelf() : null;
        return self != null ? self.getUserId() : null;
    }

    /* ---------------- config ---------------- */

    /** The IM endpoints; null when no config is stored and none can be made. */
    public AppConfig getConfig() {
        if (mConfig == null) {
            ConfigBean bean = readConfigBean(mContext);
            if (bean == null) {
                bean = getDefaultConfig(mContext);
            }
            if (bean != null) {
                mConfig = AppConfig.initConfig(bean);
            }
        }
        return mConfig;
    }

    /** The IM endpoints from the stored config, or from the default config when none is stored. */
    public static AppConfig requireConfig(Context ctx) {
        return getInstance(ctx).getConfig();
    }

    /** The stored config, or null. */
    public static ConfigBean readConfigBean(Context ctx) {
        String json = PreferenceUtils.getString(ctx, KEY_CONFIG, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, ConfigBean.class);
        } catch (Exception e) {
            Log.e(TAG, "stored config unreadable", e);
            return null;
        }
    }

    /** Stores the config and builds the endpoints from it. */
    public static void saveConfigBean(Context ctx, ConfigBean bean) {
        PreferenceUtils.putString(ctx, KEY_CONFIG, JSON.toJSONString(bean));
        getInstance(ctx).mConfig = AppConfig.initConfig(bean);
    }

    /**
     * A config whose api ("im/"), uploads ("upload/") and avatars ("avatar/") are on the server
     * the config comes from (the root of AppConfig.CONFIG_URL); null when that address is not set.
     */
    public static ConfigBean getDefaultConfig(Context ctx) {
        String root = AppConfig.getServerRoot();
        if (root == null) {
            return null;
        }
        ConfigBean bean = new ConfigBean();
        bean.setApiUrl(root + "im/");
        bean.setUploadUrl(root + "upload/");
        bean.setDownloadAvatarUrl(root + "avatar/");
        String host = root.substring(root.indexOf("//") + 2);
        int colon = host.indexOf(':');
        int slash = host.indexOf('/');
        host = host.substring(0, colon >= 0 ? colon : slash >= 0 ? slash : host.length());
        bean.setXmppHost(host);
        bean.setXmppDomain(host);
        bean.setXmppPort(5222);
        return bean;
    }

    /* ---------------- connection ---------------- */

    public boolean isServiceReady() {
        return sTransport != null && sTransport.isServiceReady();
    }

    public boolean isLogin() {
        return sTransport != null && sTransport.isLogin();
    }

    /** Connects and logs the signed-in user in. */
    public void login() {
        User self = getSelf();
        if (sTransport == null || self == null) {
            Log.w(TAG, "login: no connection or no user");
            return;
        }
        sTransport.login(self);
    }

    /** Restarts the connection service and logs in again. */
    public void relogin() {
        User self = getSelf();
        if (self == null) {
            Log.w(TAG, "relogin: no user");
            return;
        }
        if (sTransport == null) {
            // no service yet: starting it logs in
            ContextCompat.startForegroundService(mContext,
                    CoreService.getIntent(mContext, self.getUserId(), self.getPassword(), self.getNickName()));
            return;
        }
        sTransport.relogin(self);
    }

    /** Logs out and forgets the signed-in user. */
    public void logout() {
        if (sTransport != null) {
            sTransport.logout();
        }
        mSelf = null;
        mSelfStatus = null;
        UserSp.getInstance(mContext).clearUserInfo();
    }

    /** Closes the connection, keeping the user. */
    public void disconnect() {
        if (sTransport != null) {
            sTransport.disconnect();
        }
    }

    /** Drops the connection and connects anew. */
    public void autoReconnect(Activity activity) {
        if (sTransport != null) {
            sTransport.autoReconnect(activity, false);
        }
    }

    /** Like {@link #autoReconnect(Activity)}, showing a progress dialog meanwhile. */
    public void autoReconnectShowProgress(Activity activity) {
        if (sTransport != null) {
            sTransport.autoReconnect(activity, true);
        }
    }

    /** Joins every room stored for the user. */
    public void joinExistGroup() {
        if (sTransport != null) {
            sTransport.joinExistGroup();
        }
    }

    /** Joins a room, asking for the messages since lastSeconds (server time in seconds). */
    public void joinMucChat(String roomJid, long lastSeconds) {
        if (sTransport != null) {
            sTransport.joinMucChat(roomJid, lastSeconds);
        }
    }

    public void exitMucChat(String roomJid) {
        if (sTransport != null) {
            sTransport.exitMucChat(roomJid);
        }
    }

    /** Creates a room on the chat server; returns its jid, or null when that fails. */
    public String createMucRoom(String roomName) {
        return sTransport != null ? sTransport.createMucRoom(roomName) : null;
    }

    /** Sends a message to a person (or to one's own other devices). */
    public void sendChatMessage(String toUserId, ChatMessage message) {
        if (sTransport == null) {
            Log.w(TAG, "sendChatMessage: offline, not sent: " + message.getPacketId());
            return;
        }
        sTransport.sendChatMessage(toUserId, message);
    }

    /** Sends a message to a room. */
    public void sendMucChatMessage(String roomJid, ChatMessage message) {
        if (sTransport == null) {
            Log.w(TAG, "sendMucChatMessage: offline, not sent: " + message.getPacketId());
            return;
        }
        sTransport.sendMucChatMessage(roomJid, message);
    }

    /** Fetches the last message of every chat into the conversation list. */
    public void updateLastChatHistory() {
        if (sTransport != null) {
            sTransport.updateLastChatHistory();
        }
    }
}
