package com.sk.weichat.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * Broadcasts about the message list and its unread counts. Every broadcast is limited to this
 * app's package, so only the app's own receivers get it.
 */
public class MsgBroadcast {
    /** The message list (recent chats) should reload. */
    public static final String ACTION_MSG_UI_UPDATE = "com.sk.weichat.action.msg_ui_update";
    /** The unread count changed; receivers recount it. */
    public static final String ACTION_MSG_NUM_UPDATE = "com.sk.weichat.action.msg_num_update";
    /** A new-friend request arrived and its count changed. */
    public static final String ACTION_MSG_NUM_UPDATE_NEW_FRIEND = "com.sk.weichat.action.msg_num_update_new_friend";
    /** Unread counts are reset, for example after login. */
    public static final String ACTION_MSG_NUM_RESET = "com.sk.weichat.action.msg_num_reset";
    /** The open group chat should fetch its room state again. */
    public static final String ACTION_MSG_UPDATE_ROOM_GET_ROOM_STATUS = "com.sk.weichat.action.msg_update_room_get_room_status";
    /** A member's role in a group changed. */
    public static final String ACTION_MSG_ROLE_CHANGED = "com.sk.weichat.action.msg_role_changed";
    /** The running meeting screen should check its meeting again. */
    public static final String ACTION_UPDATE_MEETING_CHECK = "com.sk.weichat.action.update_meeting_check";

    /** Tells the message list to reload. */
    public static void broadcastMsgUiUpdate(Context context) {
        send(context, ACTION_MSG_UI_UPDATE);
    }

    /** Tells the unread counters to reset. */
    public static void broadcastMsgNumReset(Context context) {
        send(context, ACTION_MSG_NUM_RESET);
    }

    /** Tells the meeting screen to check its meeting. */
    public static void broadcastUpdateMeetingCheck(Context context) {
        send(context, ACTION_UPDATE_MEETING_CHECK);
    }

    private static void send(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
