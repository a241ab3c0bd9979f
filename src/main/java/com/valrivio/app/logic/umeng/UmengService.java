/*
 * Handles each push intent in one of two passes. A new message is parsed from the JSON under body
 * and posted as a notification whose tap restarts this same service with ACTION_CLICK and the same
 * JSON. That second pass hands the parsed UMessage to the click handler registered on PushAgent.
 * Nothing happens when body is missing or parses to null.
 */
package com.valrivio.app.logic.umeng;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.benz.common.log.KLog;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageService;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.valrivio.app.R;
import com.valrivio.app.net.JsonUtils;

/**
 * 友盟推送消息服务: a pushed message arrives as the JSON of a UMessage under "body" and is shown as a
 * notification. Its tap comes back to this service and goes to the tap handler that AppContext
 * registered (UmengNotificationClickHandlerCustom).
 */
public class UmengService extends UmengMessageService {

    private static final String EXTRA_BODY = "body";
    private static final String ACTION_CLICK = "com.valrivio.app.umeng.CLICK";
    private static final String CHANNEL_ID = "push";

    @Override
    public void onMessage(Context context, Intent intent) {
        String body = intent.getStringExtra(EXTRA_BODY);
        KLog.e("UmengService body = " + body);
        UMessage uMessage = body == null ? null : JsonUtils.fromJson(body, UMessage.class);
        if (uMessage == null) {
            return;
        }
        // The click pass returns before building anything, so a tap never posts another
        // notification.
        if (ACTION_CLICK.equals(intent.getAction())) {
            UmengNotificationClickHandler handler = PushAgent.getInstance(context).getNotificationClickHandler();
            if (handler != null) {
                handler.handleMessage(context, uMessage);
            }
            return;
        }

        Intent clickIntent = new Intent(context, UmengService.class);
        clickIntent.setAction(ACTION_CLICK);
        clickIntent.putExtra(EXTRA_BODY, body);
        // The body's hash is both the notification id and the PendingIntent request code. An
        // identical body replaces its earlier notification and, through FLAG_UPDATE_CURRENT, its
        // intent extras. Different bodies get separate entries unless their hashes collide.
        int id = body.hashCode();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Android 8.0 and later require a channel. Creating a channel with an id that already
        // exists does not reset the user's settings for it, so doing this for each message is
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息推送", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The text comes from the snippet key of the extra map. When there are no extras, only the
        // title shows, and auto-cancel removes the notification once it is tapped.
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(uMessage.title)
                .setContentText(uMessage.extra == null ? null : uMessage.extra.get("snippet"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getService(context, id, clickIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(id, builder.build());
    }
}
