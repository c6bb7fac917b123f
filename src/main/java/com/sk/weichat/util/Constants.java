package com.sk.weichat.util;

/**
 * Shared IM constants: the group member page size and broadcast actions about the connection.
 */
public class Constants {
    /** How many group members one room request asks for (sent as the pageSize parameter). */
    public static final String MUC_MEMBER_PAGE_SIZE = "1000";

    /** The stored groups changed; the group list is fetched again. */
    public static final String UPDATE_ROOM = "com.sk.weichat.action.update_room";
    /** The connection's ping timed out; the app reconnects. */
    public static final String PING_FAILED = "com.sk.weichat.action.ping_failed";
    /** The server closed the stream; the app reconnects. */
    public static final String CLOSED_ON_ERROR_END_DOCUMENT = "com.sk.weichat.action.closed_on_error_end_document";
    /** A chat's history was cleared. */
    public static final String CHAT_HISTORY_EMPTY = "com.sk.weichat.action.chat_history_empty";

    /** Set when the server closed the stream, until the next login. */
    public static boolean IS_CLOSED_ON_ERROR_END_DOCUMENT = false;
}
