/*
 * Shows no layout. It opens the activity named by the activity_start string and finishes itself so
 * Back does not return here.
 */
package com.tordato.simulator.activities;

import android.content.Intent;
import android.os.Bundle;

import com.tordato.simulator.R;

public class SplashActivity extends LifecycleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(getString(R.string.activity_start)));
        finish();
    }
}
