package com.valrivio.app.logic.remind;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valrivio.app.entity.RemindVo;

import java.util.Calendar;
import java.util.Map;

/**
 * 用药提醒闹钟: one daily alarm per reminder and time of its calendarMap. Each alarm's intent carries
 * "remind://remindCode/key" as its data, so the PendingIntents of different reminders and times
 * stay apart and cancelAlarm finds the ones addAlarm set.
 */
public class Alarm {

    public static void addAlarm(Context context, RemindVo remindVo) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (remindVo.getCalendarMap() == null) {
            return;
        }
        for (Map.Entry<Integer, Calendar> entry : remindVo.getCalendarMap().entrySet()) {
            // Only the hour and minute count: the first alarm is the next such time from now.
            Calendar next = Calendar.getInstance();
            next.set(Calendar.HOUR_OF_DAY, entry.getValue().get(Calendar.HOUR_OF_DAY));
            next.set(Calendar.MINUTE, entry.getValue().get(Calendar.MINUTE));
            next.set(Calendar.SECOND, 0);
            next.set(Calendar.MILLISECOND, 0);
            if (next.getTimeInMillis() <= System.currentTimeMillis()) {
                next.add(Calendar.DAY_OF_MONTH, 1);
            }
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
                    getPendingIntent(context, remindVo, entry.getKey()));
        }
    }

    public static void cancelAlarm(Context context, RemindVo remindVo) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (remindVo.getCalendarMap() == null) {
            return;
        }
        for (Integer key : remindVo.getCalendarMap().keySet()) {
            PendingIntent pendingIntent = getPendingIntent(context, remindVo, key);
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    private static PendingIntent getPendingIntent(Context context, RemindVo remindVo, Integer key) {
        Intent intent = new Intent(context, RemindReceiver.class);
        intent.setData(Uri.parse("remind://" + Uri.encode(remindVo.getRemindCode()) + "/" + key));
        intent.putExtra(RemindReceiver.EXTRA_TEXT,
                remindVo.getProductName() + "，每次" + remindVo.getEatCount() + remindVo.getUnit());
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
