/*
 * Stand-in for the Tencent IM SDK's offline-push notification (the SDK is not served): TIMManager.deliver
 * makes one for a message that arrives while the app is in the background; it shows its content as a
 * notification.
 */
package com.tencent;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class TIMOfflinePushNotification {

    private final String content;
    private final TIMGroupReceiveMessageOpt groupReceiveMsgOpt;

    public TIMOfflinePushNotification(String content, TIMGroupReceiveMessageOpt groupReceiveMsgOpt) {
        this.content = content;
        this.groupReceiveMsgOpt = groupReceiveMsgOpt;
    }

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return groupReceiveMsgOpt;
    }

    public String getContent() {
        return content;
    }

    public void doNotify(Context context, int iconRes) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("im", "IM", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(content.hashCode(), new Notification.Builder(context, "im")
                .setSmallIcon(iconRes).setContentText(content).build());
    }
}
