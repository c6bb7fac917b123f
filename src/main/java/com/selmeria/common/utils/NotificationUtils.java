/*
 * Posts local notifications through one NotificationCompat.Builder kept in a static field and
 * shared by every call. Each posting method first stores the system NotificationManager, then
 * calls createNotificationBuilder, which on its first run creates a silent command channel through
 * that manager on Android O and later and builds the builder bound to it. The builder is then
 * filled in, built and posted; because it is reused, properties set by an earlier call and not
 * overwritten by a later one carry over. buildServiceChanel separately registers a
 * default-importance service channel and returns it.
 */
package com.selmeria.common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.selmeria.common.R;

public class NotificationUtils {
    private static Notification notification;
    private static NotificationManager mNotificationManager;
    /**
     * Created once by createNotificationBuilder and reused for all notifications.
     */
    private static NotificationCompat.Builder mBuilder;
    // 通知渠道分类
    public static final String COMMAND_CHANNEL_ID = "command";                  // 发送指令的通知可放置静音渠道

    /**
     * Posts one notification under id n_id, then blocks the calling thread for times milliseconds.
     */
    public static void createNotification(Context context, int smallicon, String ticker, String title, String content, Intent intent, int n_id, long times) {
        // Modifies the caller's intent in place, marking it as a launcher main entry.
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setAction("android.intent.action.MAIN");
        // Using n_id as the request code keeps a distinct PendingIntent per notification id;
        // FLAG_UPDATE_CURRENT replaces an existing one's extras with this intent's.
        PendingIntent pi = PendingIntent.getActivity(context, n_id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Must follow the manager assignment above, because building the first builder creates the
        // channel through that manager.
        createNotificationBuilder(context);
        mBuilder.setContentTitle(title).setContentText(content)
                .setContentIntent(pi).setTicker(ticker)
                .setWhen(System.currentTimeMillis()).setPriority(NotificationCompat.PRIORITY_DEFAULT)   //该通知优先级
                .setAutoCancel(true).setDefaults(Notification.DEFAULT_SOUND).
                setSmallIcon(smallicon);    //设置通知小ICON
        notification = mBuilder.build();

        mNotificationManager.notify(n_id, notification);
        try {
            // The sleep runs on the caller's thread after posting; an interrupt is caught and
            // printed, not rethrown.
            Thread.sleep(times);
        } catch (InterruptedException e) {
            e.printStackTrace();

        }

    }


    public static void createNotification(Context context, Intent intent, String title, String content) {
        createNotification(context, new Intent[]{intent}, title, content);
    }


    public static void createNotification(Context context, Intent[] intents, String title, String content) {
        // getActivities launches the array as a stack with the last intent on top; request code 0
        // means every call shares one PendingIntent, and without FLAG_UPDATE_CURRENT an existing
        // match keeps its earlier extras.
        PendingIntent pi = PendingIntent.getActivities(context, 0, intents, PendingIntent.FLAG_IMMUTABLE);
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationBuilder(context);
        //noinspection deprecation
        mBuilder.setContentTitle(title).setContentText(content)
                .setContentIntent(pi).setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)   //该通知优先级
                .setAutoCancel(true).setDefaults(Notification.DEFAULT_LIGHTS).
                setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.remind_gps_error))
                .setSmallIcon(R.mipmap.icon_new);    //设置通知小ICON
        notification = mBuilder.build();

        // The fixed id 0 makes each call replace the notification posted by the previous call.
        mNotificationManager.notify(0, notification);
    }

    /**
     * 获取或创建Builder
     *
     * @param context
     */
    private static void createNotificationBuilder(Context context) {
        if (mBuilder == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(COMMAND_CHANNEL_ID, "指令", NotificationManager.IMPORTANCE_DEFAULT);
                // No channel sound, so notifications on this channel are silent on O and later
                // whatever the builder sets.
                channel.setSound(null, null);
                mNotificationManager.createNotificationChannel(channel);
                mBuilder = new NotificationCompat.Builder(context, channel.getId());
            } else {
                mBuilder = new NotificationCompat.Builder(context);
            }
        }
    }

    /**
     * 创建服务消息通知渠道
     */
    public static NotificationChannel buildServiceChanel(Context context) {
        // NotificationChannel needs API 26, so this must only be called on Android O or later.
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel("DEFAULT_SERVICE", "服务消息", NotificationManager.IMPORTANCE_DEFAULT);
        mNotificationManager.createNotificationChannel(channel);
        return channel;
    }
}
