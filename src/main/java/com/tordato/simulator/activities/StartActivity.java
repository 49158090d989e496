/*
 * Welcome screen. On the first launch it clears the first-time flag, schedules the daily
 * notification alarm and waits for Get started. On later launches it goes straight to the main
 * screen.
 */
package com.tordato.simulator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordato.simulator.R;
import com.tordato.simulator.core.notification.NotificationReceiver;

public class StartActivity extends BaseActivity {
    /**
     * Marks stored data as erasable before opening the main activity, and finishes so this screen
     * leaves the back stack.
     */
    private void goToMain() {
        settingsStore.setErasable(true);
        startActivity(new Intent(getString(R.string.activity_main)));
        finish();
    }

    @OnClick(R.id.button_get_started)
    protected void getStarted(View view) {
        goToMain();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        if (settingsStore.isFirstTime()) {
            settingsStore.setFirstTime(false);
            NotificationReceiver.scheduleDailyAlarm(this);
        } else {
            goToMain();
        }
    }
}
