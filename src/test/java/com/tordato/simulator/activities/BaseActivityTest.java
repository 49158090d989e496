/*
 * Checks two behaviours of NetworksActivity. Back press and the toolbar home item each finish it,
 * and its banner AdView receives one call for each lifecycle step.
 */
package com.tordato.simulator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Before
    public void deviceHasScannedNoNetworks() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(new ArrayList<>());
    }

    @Test
    public void backAndTheHomeItemGoBack() {
        NetworksActivity back = Robolectric.buildActivity(NetworksActivity.class).setup().get();
        back.onBackPressed();
        assertTrue(back.isFinishing());

        NetworksActivity home = Robolectric.buildActivity(NetworksActivity.class).setup().get();
        assertTrue(shadowOf(home).clickMenuItem(android.R.id.home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theBannerFollowsTheScreen() {
        ActivityController<NetworksActivity> networks = Robolectric.buildActivity(NetworksActivity.class).setup();
        networks.pause().resume().pause().stop().destroy();
        // setup gives "loaded" then "resumed". Each later pause and resume adds its own entry,
        // stop adds none, and destroy ends the list, so AdView calls must stay one-to-one with
        // these lifecycle callbacks.
        assertEquals(Arrays.asList("loaded", "resumed", "paused", "resumed", "paused", "destroyed"),
                ShadowLog.getLogsForTag("AdView").stream().map(log -> log.msg).collect(Collectors.toList()));
    }
}
