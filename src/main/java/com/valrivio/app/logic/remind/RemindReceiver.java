/*
 * Broadcast receiver for the medication reminder alarms. It builds a high-importance notification
 * from the intent's text extra, and a tap on it opens RemindListActivity. Each reminder time gets
 * its own notification id, derived from the intent's data URI.
 */
package com.valrivio.app.logic.remind;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.valrivio.app.R;
import com.valrivio.app.ui.activity.RemindListActivity;

/**
 * Receives the alarms Alarm sets and shows the reminder as a notification; a tap opens the
 * reminder list.
 */
public class RemindReceiver extends BroadcastReceiver {

    /**
     * Package-private extra key that Alarm writes and this receiver reads, so both sides must use
     * this same constant.
     */
    static final String EXTRA_TEXT = "RemindText";
    private static final String CHANNEL_ID = "remind";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Android O and later need a notification channel. Creating one that already exists does
        // not add a second, so calling this on every alarm is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "用药提醒", NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent listIntent = new Intent(context, RemindListActivity.class);
        // NEW_TASK is required because the activity is started from a receiver context, not from
        // an activity.
        listIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setAutoCancel removes the notification once it is tapped. All reminders share this one
        // content PendingIntent, because the request code and target are always the same.
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("用药提醒")
                .setContentText(intent.getStringExtra(EXTRA_TEXT))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, listIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // One notification per reminder and time: a later alarm of the same one replaces it.
        manager.notify(intent.getDataString() == null ? 0 : intent.getDataString().hashCode(), builder.build());
    }
}
