/*
 * Robolectric test that follows the launch path screen by screen. It checks that the Application
 * is a WiFiGeneratorActivity and that the package's launcher intent resolves to SplashActivity.
 * The splash must be finishing right after setup, and the intent it started must resolve to
 * StartActivity. StartActivity must stay open and show its get-started button. Each screen is
 * built from the intent the one before it produced, so the test fails if any link in that chain
 * changes its target.
 */
package com.tordato.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.tordato.simulator.activities.SplashActivity;
import com.tordato.simulator.activities.StartActivity;
import com.tordato.simulator.core.WiFiGeneratorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void firstLaunchReachesTheStartScreenThroughTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        // A device has an ANDROID_ID; Robolectric's has none until it is set.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b8c0d41e9a7b3");
        assertTrue(app instanceof WiFiGeneratorActivity);
        PackageManager pm = app.getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        // resolveActivity goes through the merged manifest, so this checks the launcher intent
        // filter, not only the class.
        assertEquals(SplashActivity.class.getName(), pm.resolveActivity(launch, 0).activityInfo.name);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), pm.resolveActivity(next, 0).activityInfo.name);

        StartActivity start = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        assertFalse(start.isFinishing());
        assertTrue(start.findViewById(R.id.button_get_started).isShown());
    }
}
