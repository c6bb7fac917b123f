/*
 * Posts reminder notifications on one "remind" channel and can clear this app's notifications. A
 * caller first wraps an Intent with getDefaultIntent, then passes that PendingIntent with a title
 * and text to createRemindNotification. That method registers the channel on Android 8.0+ before
 * it builds and posts. The Context given to the constructor is kept and used for every
 * system-service lookup.
 */
package com.selmeria.common.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.selmeria.common.R;

public class NotifyBuilder {
    private static final String REMIND_CHANNEL_ID = "remind";
    private Context mContext;

    public NotifyBuilder(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 提醒通知
     */
    public void createRemindNotification(String title, String content, PendingIntent contentIntent) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26, so older versions skip this step and the channel id is
        // ignored there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(REMIND_CHANNEL_ID,
                    "提醒", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, REMIND_CHANNEL_ID);
        builder.setContentTitle(title)
                .setContentText(content)
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setSound(getSystemDefaultRingtoneUri())
                .setSmallIcon(R.mipmap.icon_new);

        Notification notify = builder.build();
        // The id is the current time cast to int, keeping only its low 32 bits. Successive
        // reminders therefore normally get different ids and stack instead of replacing one
        // another.
        notificationManager.notify((int) System.currentTimeMillis(), notify);
    }

    public PendingIntent getDefaultIntent(Intent intent) {
        // Every call uses request code 1. Intents that compare equal apart from their extras
        // therefore resolve to the same PendingIntent.
        return PendingIntent.getActivity(mContext, 1, intent, PendingIntent.FLAG_IMMUTABLE);
    }


    /**
     * Uses the user's alarm ringtone rather than the notification sound.
     */
    private Uri getSystemDefaultRingtoneUri() {
        return RingtoneManager.getActualDefaultRingtoneUri(mContext,
                RingtoneManager.TYPE_ALARM);
    }

    /**
     * Clears every notification this app has posted, not just reminders.
     */
    public void cancelAll() {
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }
}
