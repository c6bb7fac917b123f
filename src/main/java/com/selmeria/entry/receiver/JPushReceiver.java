/*
 * Receives JPush broadcasts and turns custom messages and notification events into app actions.
 * onReceive reads the JSON extras and passes them to customMessageArrived. For
 * ACTION_MESSAGE_RECEIVED it also passes the custom message's title and body, and for notification
 * received or opened it passes empty strings. customMessageArrived parses the JSON into a flat
 * string map. Type 6 builds a local notification only while the app is in the background, and any
 * other type goes to NotificationProxyActivity. onReceive calls neither openNotification nor
 * notificationArrived.
 */
package com.selmeria.entry.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.selmeria.base.BaseApplication;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.NotificationUtils;
import com.selmeria.entry.MainActivity;
import com.selmeria.entry.receiver.activity.CommandActivity;
import com.selmeria.entry.receiver.activity.NotificationProxyActivity;
import com.selmeria.utils.LogX;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = JPushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle;
        LogX.e(TAG, "onReceive intent.getAction()=" + intent.getAction());
        LogX.e(TAG, "onReceive " + intent.toString());
        // Extras are read before the action is checked, so every broadcast, including actions that
        // are ignored, must carry a bundle.
        bundle = intent.getExtras();
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        switch (intent.getAction()) {
            case JPushInterface.ACTION_REGISTRATION_ID:
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                LogUtils.d(TAG, "registration userId is " + regId);
                break;
            case JPushInterface.ACTION_MESSAGE_RECEIVED:
                String title = bundle.getString(JPushInterface.EXTRA_TITLE);
                String messageString = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                LogX.e(TAG, "customMessageArrived: title = " + title + ",content = " + messageString + ",extras = " + extras);
                LogX.e(TAG, "EXTRA_TITLE " + bundle.getString(JPushInterface.EXTRA_TITLE));
                LogX.e(TAG, "EXTRA_MESSAGE " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                customMessageArrived(context, extras, title, messageString);
                break;
            case JPushInterface.ACTION_NOTIFICATION_RECEIVED:
                // Empty title and message strings make customMessageArrived take "title" and
                // "content" from the JSON extras instead.
                customMessageArrived(context, extras, "", "");
                break;
            // An opened notification goes through the same path as an arrived one, so its extras
            // are processed a second time when it is clicked.
            case JPushInterface.ACTION_NOTIFICATION_OPENED:
                customMessageArrived(context, extras, "", "");
                break;
            // Any other action, and a registration event apart from its log line, causes nothing
            // further.
            default:
                break;
        }
    }

    // 通知点击时记录日志
    private void openNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String msg = "通知点击 onNotificationClicked title=\"" + title + "\" description=\"" + message + "\" customContent=" + extras;
        Log.d(TAG, msg);
        if (TextUtils.isEmpty(extras)) {
            LogUtils.e(TAG, "extras was null, do nothing!!!");
            return;
        }
    }

    /**
     * 收到通知后的动作
     */
    private void notificationArrived(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        String extrasJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtils.d(TAG, "notificationArrived: title" + title + ",content=" + message + ",extras=" + extrasJson);
        if (TextUtils.isEmpty(extrasJson)) {
            LogUtils.e(TAG, "extras was null, do nothing!!!");
            return;
        }
    }

    /**
     * Empty extras, or extras that are not valid JSON, end the method with nothing shown. Missing
     * fields fall back to the opt defaults: "" for strings and 0 for ints.
     */
    private void customMessageArrived(Context context, String extras, String string, String messageString) {
        if (TextUtils.isEmpty(extras)) {
            LogUtils.e(TAG, "extras was null, do nothing!!!");
            return;
        }
        JSONObject json = null;
        try {
            json = new JSONObject(extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json == null) {
            return;
        }

        String assistId = json.optString("assistId");
        String userId = json.optString("userId");
        String skUserId = json.optString("skUserId");
        int type = json.optInt("type");
        String content;
        String title;
        String bizId = json.optString("bizId");
        int showDetail = json.optInt("showDetail");
        String time = json.optString("time");
        // messageString must be non-null; string may be null. A non-empty argument overrides the "content"
        // or "title" field in the JSON.
        if (messageString.isEmpty()) {
            content = json.optString("content");
        } else {
            content = messageString;
        }
        if (TextUtils.isEmpty(string)) {
            title = json.optString("title");
        } else {
            title = string;
        }

        // Every value is stored as a string. For example, type 3 becomes "3", and a missing
        // showDetail becomes "0".
        Map<String, String> message = new HashMap<>();
        message.put("assistId", assistId);
        message.put("userId", userId);
        message.put("skUserId", skUserId);
        message.put("content", content);
        message.put("title", title);
        message.put("type", type + "");
        message.put("bizId", bizId);
        message.put("showDetail", showDetail + "");
        message.put("time", time);
        // A type 6 message that arrives while the app is in the foreground produces no
        // notification and no activity start.
        if (type == 6) { // 指令消息
            if (!BaseApplication.isAppForeground()) {
                Intent[] intents = buildIntent(context, json, content);
                NotificationUtils.createNotification(context, intents, title, content);
            }
        } else {
            NotificationProxyActivity.start(context, message);
        }
    }

    /**
     * Every branch returns a one-element array whose intent targets MainActivity. Type "6" also
     * marks the command status through CommandActivity, and showDetail 1 with any other type adds
     * push_show_detail=true. optString returns a numeric type 6 as "6", so this matches the
     * caller's optInt check.
     */
    private Intent[] buildIntent(Context context, JSONObject json, String content) {
        String type = json.optString("type");
        String bizId = json.optString("bizId");
        int showDetail = json.optInt("showDetail");
        // Removes only the first literal dot, so "a.b.c" becomes "ab.c".
        bizId = bizId.replaceFirst("\\.", "");
        Intent[] intents;
        // Only showDetail equal to 1 takes this branch. A missing or non-numeric field reads as 0
        // and falls to the else branch.
        if (1 == showDetail) {
            if ("6".equals(type)) {
                CommandActivity.updateCommandStatus(context, true);
                Intent main = new Intent();
                main.setClassName(context.getPackageName(), "com.selmeria.entry.MainActivity");
                intents = new Intent[]{main};
            } else {
                // 主界面
                Intent main = new Intent();
                main.setClassName(context.getPackageName(), "com.selmeria.entry.MainActivity");
                main.putExtra("push_show_detail", true);
                intents = new Intent[]{main};
            }
        } else {
            if ("6".equals(type)) {
                CommandActivity.updateCommandStatus(context, true);
                intents = new Intent[]{new Intent(context, MainActivity.class)};
            } else {
                Intent main = new Intent(context, MainActivity.class);
                intents = new Intent[]{main};
            }
        }
        return intents;
    }
}
