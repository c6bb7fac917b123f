package com.sk.weichat;

import android.content.Context;
import android.text.TextUtils;

import com.sk.weichat.bean.ConfigBean;

/**
 * The IM server's addresses. The static fields are set by the host app at start-up
 * (EntryApplication); an instance holds every IM endpoint as an absolute URL, built from the
 * {@link ConfigBean} the config endpoint returns (see {@link #initConfig(ConfigBean)}).
 */
public class AppConfig {
    /** Address of the config endpoint, the IM module's only fixed URL. */
    public static String CONFIG_URL;
    /** User id whose messages announce an update of the contact lists. */
    public static String TYPE_UPDATE_LIST_USER_ID;
    /** Pins or unpins a chat; kept static because the chat settings screen reads it without a config at hand. Set by {@link #initConfig}. */
    public static String SET_MSG_TOP;

    /* Base addresses. */
    public String apiUrl;
    public String uploadUrl;
    public String downloadAvatarUrl;
    public String XMPPHost;
    public String XMPPDomain;
    public int XMPPPort;
    /** Jitsi server of meetings and calls. */
    public String JitsiServer;

    /* Account. */
    public String USER_LOGIN;
    public String USER_LOGOUT;
    public String GET_CURRENT_TIME;
    public String USER_REPORT;
    public String USER_ADD_COURSE;
    public String USER_GET_PUBLIC_MENU;
    public String SET_APP_IS_MUTE;
    public String EMPTY_SERVER_MESSAGE;
    public String AVATAR_UPLOAD_URL;
    public String OPEN_MEET;
    /** Registers a Huawei push token. */
    public String configHw;
    /** Last message of every chat (the conversation list after login). */
    public String GET_LAST_CHAT_LIST;
    /** History of a group chat. */
    public String GET_CHAT_MSG_MUC;

    /* Rooms. */
    public String ROOM_ADD;
    public String ROOM_GET;
    public String ROOM_GET_ROOM;
    public String ROOM_LIST_HIS;
    public String ROOM_UPDATE;
    public String ROOM_UPDATE_DESC;
    public String ROOM_UPDATE_MESSAGE_CONTROL;
    public String ROOM_MEMBER_UPDATE;
    public String ROOM_MEMBER_DELETE_MULTI;
    public String UPLOAD_MUC_FILE_DEL;

    /* Room notices. */
    public String ROOM_GET_NOTICE_LIST;
    public String ROOM_NOTICE_DETAIL;
    public String ROOM_NOTICE_STATUS;
    public String ROOM_EDIT_NOTICE_NEW;
    public String ROOM_DELETE_NOTICE;
    public String ROOM_REVOKE_NOTICE;
    public String READ_NOTICE;

    /* Room schedules. */
    public String ROOM_SCHEDULE_ADD;
    public String ROOM_SCHEDULE_UPDATE;
    public String ROOM_SCHEDULE_SEARCH;
    public String ROOM_SCHEDULE_DELETE;

    /**
     * The config endpoint's address.
     */
    public static String getConfigUrl(Context ctx) {
        return CONFIG_URL;
    }

    /**
     * The server root that CONFIG_URL lives under, e.g. "http://host:port/" for
     * "http://host:port/config"; null when CONFIG_URL is not set.
     */
    public static String getServerRoot() {
        if (TextUtils.isEmpty(CONFIG_URL)) {
            return null;
        }
        int slash = CONFIG_URL.indexOf('/', CONFIG_URL.indexOf("//") + 2);
        return slash < 0 ? CONFIG_URL + "/" : CONFIG_URL.substring(0, slash + 1);
    }

    /**
     * Builds every endpoint from the bean's api address (which must end in '/').
     */
    public static AppConfig initConfig(ConfigBean bean) {
        AppConfig config = new AppConfig();
        String api = bean.getApiUrl();
        if (api != null && !api.endsWith("/")) {
            api = api + "/";
        }
        config.apiUrl = api;
        config.uploadUrl = TextUtils.isEmpty(bean.getUploadUrl()) ? api : bean.getUploadUrl();
        config.downloadAvatarUrl = TextUtils.isEmpty(bean.getDownloadAvatarUrl()) ? api : bean.getDownloadAvatarUrl();
        config.XMPPHost = bean.getXmppHost();
        config.XMPPDomain = bean.getXmppDomain();
        config.XMPPPort = bean.getXmppPort();
        config.JitsiServer = bean.getJitsiServer();

        config.USER_LOGIN = api + "user/login";
        config.USER_LOGOUT = api + "user/logout";
        config.GET_CURRENT_TIME = api + "getCurrentTime";
        config.USER_REPORT = api + "user/report";
        config.USER_ADD_COURSE = api + "user/course/add";
        config.USER_GET_PUBLIC_MENU = api + "public/menu/list";
        config.SET_APP_IS_MUTE = api + "user/setAppMute";
        config.EMPTY_SERVER_MESSAGE = api + "tigase/emptyMsg";
        config.AVATAR_UPLOAD_URL = config.uploadUrl + "upload/UploadAvatarServlet";
        config.OPEN_MEET = api + "user/openMeet";
        config.configHw = api + "user/hwToken";
        config.GET_LAST_CHAT_LIST = api + "tigase/getLastChatList";
        config.GET_CHAT_MSG_MUC = api + "tigase/muc_msgs";

        config.ROOM_ADD = api + "room/add";
        config.ROOM_GET = api + "room/get";
        config.ROOM_GET_ROOM = api + "room/getRoom";
        config.ROOM_LIST_HIS = api + "room/list/his";
        config.ROOM_UPDATE = api + "room/update";
        config.ROOM_UPDATE_DESC = api + "room/updateDesc";
        config.ROOM_UPDATE_MESSAGE_CONTROL = api + "room/updateMessageControl";
        config.ROOM_MEMBER_UPDATE = api + "room/member/update";
        config.ROOM_MEMBER_DELETE_MULTI = api + "room/member/deleteMulti";
        config.UPLOAD_MUC_FILE_DEL = api + "room/share/delete";

        config.ROOM_GET_NOTICE_LIST = api + "room/notice/list";
        config.ROOM_NOTICE_DETAIL = api + "room/notice/detail";
        config.ROOM_NOTICE_STATUS = api + "room/notice/status";
        config.ROOM_EDIT_NOTICE_NEW = api + "room/notice/edit";
        config.ROOM_DELETE_NOTICE = api + "room/notice/delete";
        config.ROOM_REVOKE_NOTICE = api + "room/notice/revoke";
        config.READ_NOTICE = api + "room/notice/read";

        config.ROOM_SCHEDULE_ADD = api + "room/schedule/add";
        config.ROOM_SCHEDULE_UPDATE = api + "room/schedule/update";
        config.ROOM_SCHEDULE_SEARCH = api + "room/schedule/search";
        config.ROOM_SCHEDULE_DELETE = api + "room/schedule/delete";

        SET_MSG_TOP = api + "friends/top";
        return config;
    }
}
