/*
 * Re-registers the daily notification alarm whenever this receiver gets a broadcast, leaving all
 * scheduling to NotificationReceiver.
 */
package com.tordato.simulator.core.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationOnBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationReceiver.scheduleDailyAlarm(context);
    }
}
