/*
 * Tests StartActivity's two kinds of launch. On the first launch it clears the first-time flag and
 * schedules a daily alarm aimed at NotificationReceiver. It then waits until get started is
 * tapped, which sets the erasable flag and moves on to MainActivity. When first-time is already
 * false, the screen finishes during onCreate and starts the main action without scheduling any
 * alarm.
 */
package com.tordato.simulator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tordato.simulator.R;
import com.tordato.simulator.core.notification.NotificationReceiver;
import com.tordato.simulator.core.ui.PreferencesStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferencesStore store = new PreferencesStore(app);

    @Test
    public void firstLaunchSchedulesTheDailyAlarmAndWaitsForGetStarted() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertFalse(store.isFirstTime());
        assertFalse(start.isFinishing());

        // peekNextScheduledAlarm returns the alarm the first launch set.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 19);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        // The expected trigger is today at 19:00:00 plus one day, which is 19:00 tomorrow whatever
        // the current time. Milliseconds are not cleared, hence the 1000 ms tolerance.
        assertEquals(today.getTimeInMillis() + AlarmManager.INTERVAL_DAY, alarm.getTriggerAtMs(), 1000);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The alarm's PendingIntent must name NotificationReceiver explicitly by class.
        assertEquals(NotificationReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        start.findViewById(R.id.button_get_started).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.isErasable());
        assertTrue(start.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        store.setFirstTime(false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).create().get();
        assertTrue(start.isFinishing());
        // This launch uses an intent whose action is the activity_main string, not an explicit
        // component.
        assertEquals(app.getString(R.string.activity_main), shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }
}
