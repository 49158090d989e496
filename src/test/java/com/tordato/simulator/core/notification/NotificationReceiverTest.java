/*
 * Sends broadcasts to NotificationReceiver and checks both effects. An explicit broadcast posts
 * notification 0 with the app name as title and the formatted content text. Its content intent
 * opens MainActivity with the "notification" extra set. A BOOT_COMPLETED broadcast schedules the
 * daily repeating alarm again.
 */
package com.tordato.simulator.core.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tordato.simulator.R;
import com.tordato.simulator.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void alarmPostsTheDailyNotificationOpeningMain() {
        app.sendBroadcast(new Intent(app, NotificationReceiver.class));
        // Robolectric delivers broadcasts through the main looper, so idling runs the receiver
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The content is read from EXTRA_BIG_TEXT, so the notification must use the big-text style
        // for this to match.
        assertEquals(app.getString(R.string.notification_content, "\uD83D\uDD11", "🔒"),
                notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // This boolean extra marks launches that come from the notification.
        assertTrue(opened.getBooleanExtra("notification", false));
    }

    @Test
    public void rebootSchedulesTheAlarmAgain() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Only the interval is checked, so a reboot must restore the daily period; the trigger
        // time is not tested here.
        assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).peekNextScheduledAlarm().getIntervalMs());
    }
}
