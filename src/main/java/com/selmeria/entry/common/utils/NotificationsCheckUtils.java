/*
 * Reminds the user to turn on notifications and opens the settings screen that fits the OS
 * version. checkNotificationAvailable reads the time of the last reminder from MMKV, asks
 * NotificationManagerCompat whether notifications are on, and if they are off shows a dialog whose
 * two buttons both store the current time, which limits reminders to one per day once a button is
 * pressed. The open button goes through openPush, which uses the app notification page on API 26
 * and up and otherwise falls back from the app details page to the general settings page.
 */
package com.selmeria.entry.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.selmeria.common.utils.TimeUtil;
import com.selmeria.common.view.IOSDialog;
import com.selmeria.utils.MMKVUtils;

public class NotificationsCheckUtils {

    /**
     * MMKV key holding the millisecond time of the last reminder.
     */
    private final static String KEY_NOTI_HINT_FLAG= "KEY_NOTI_HINT_FLAG";

    /**
     * 检查通知栏是否可用
     */
    public static void checkNotificationAvailable(Activity activity){
        // 当天已提示过则不再提示
        long notificationTime = MMKVUtils.Companion.getInstance().decodeLong(KEY_NOTI_HINT_FLAG);
        // A stored value of 0 or less counts as never reminded; a time from an earlier day lets
        // the check run again.
        if (notificationTime > 0 && TimeUtil.isToday(notificationTime)){
            return;
        }

        boolean notificationEnable = isNotificationEnabled(activity);
        if (!notificationEnable) {
            // Not cancelable, so the dialog closes only through one of its two buttons.
            new IOSDialog.Builder(activity).setMessage("你现在无法收到新消息通知。请到“应用管理”-“公务云”-“通知管理”中开启。")
                    .setCancelable(false)
                    .setPositiveButton("立即开启",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openPush(activity);
                            // The time is recorded after the settings screen is launched, so the
                            // next launch on the same day skips the reminder even if notifications
                            // are still off.
                            MMKVUtils.Companion.getInstance().encode(KEY_NOTI_HINT_FLAG,System.currentTimeMillis());
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("关闭",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MMKVUtils.Companion.getInstance().encode(KEY_NOTI_HINT_FLAG,System.currentTimeMillis());
                        }
                    })
                    .show();
        }
    }



    /**
     * 检查所有情况下的通知是否可用
     */
    public static boolean isNotificationEnabled(Context context){
        NotificationManagerCompat manager = NotificationManagerCompat.from(context.getApplicationContext());
        // Reports the app-level notification switch; the settings of individual channels are not
        // checked.
        return manager.areNotificationsEnabled();
    }

    /**
     * 打开系统通知设置界面
     */
    public static void openPush(Activity activity) {
        // The app notification settings action exists from API 26 (O); older versions go to the
        // app details page instead. The package extra tells the settings screen which app to show.
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            activity.startActivity(intent);
        } else {
            toPermissionSetting(activity);
        }
    }

    /**
     * 打开手机权限设置
     */
    public static void toPermissionSetting(Activity activity) {
        try {
            // startActivity throws when no activity handles the intent; any exception here falls
            // back to the general settings page.
            toApplicationInfo(activity);
        } catch (Exception e) {
            e.printStackTrace();
            toSystemConfig(activity);
        }
    }

    /**
     * 跳转应用详情页面
     */
    public static void toApplicationInfo(Activity activity) {
        Intent localIntent = new Intent();
        // NEW_TASK makes the settings page start in its own task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(localIntent);
    }

    /**
     * 系统设置界面
     */
    public static void toSystemConfig(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } catch (Exception e) {
            // A failure here is only printed, so the call returns with nothing opened.
            e.printStackTrace();
        }
    }
}
