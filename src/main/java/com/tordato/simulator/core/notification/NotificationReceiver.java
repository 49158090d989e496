/*
 * Schedules a repeating daily alarm that broadcasts to this receiver, and on each broadcast posts
 * a high-priority notification that opens MainActivity. No notification appears until
 * scheduleDailyAlarm has run; onReceive fills a string resource with the two symbol fields.
 */
package com.tordato.simulator.core.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.tordato.simulator.R;
import com.tordato.simulator.activities.MainActivity;

import java.util.Calendar;

public class NotificationReceiver extends BroadcastReceiver {
    /**
     * Format arguments for notification_content: contentSymbolFirst fills the first slot,
     * contentSymbolSecond the second.
     */
    private String contentSymbolSecond = "🔒";
    private String contentSymbolFirst = "\uD83D\uDD11";

    // Repeats daily at 19:00, first firing one day after today's 19:00
    public static void scheduleDailyAlarm(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 19);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Request code 0 and no flags yield the same PendingIntent each call, so rescheduling
        // replaces the earlier alarm rather than adding one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, NotificationReceiver.class), 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device; an alarm due during sleep is delivered at the next wake.
        // Called at 08:00 or at 22:00, the first firing is tomorrow at 19:00 either way.
        alarmManager.setRepeating(AlarmManager.RTC,
                calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("RECEIVER", "NOTIFICATION!");
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra("notification", true);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, 0);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle().bigText(
                context.getResources().getString(R.string.notification_content, contentSymbolFirst, contentSymbolSecond));
        Notification notify = new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setSmallIcon(R.drawable.wifi_small)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_launcher))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setStyle(style)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build();

        // Fixed id 0 replaces any earlier notification from this receiver instead of stacking
        // them.
        mNotificationManager.notify(0, notify);
    }
}
