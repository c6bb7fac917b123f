// Stand-in for the JPush SDK (a push service on a phone): no messages arrive. The registration id is the one a run sets in the system property "stub.jpush.rid" (else null); init sends it to the app's JPush receiver as JPush does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

    private static boolean debugMode;
    private static boolean stopped;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Starts push; with a registration id set, broadcasts it to the app (category = package name). */
    public static void init(Context context) {
        stopped = false;
        String rid = getRegistrationID(context);
        if (rid == null) return;
        Intent intent = new Intent(ACTION_REGISTRATION_ID);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_REGISTRATION_ID, rid);
        context.sendBroadcast(intent);
    }

    /** The id in "stub.jpush.rid", or null when none is set. */
    public static String getRegistrationID(Context context) {
        String rid = System.getProperty("stub.jpush.rid");
        return rid == null || rid.isEmpty() ? null : rid;
    }

    /** Keeps the alias. */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void clearAllNotifications(Context context) {
    }
}
