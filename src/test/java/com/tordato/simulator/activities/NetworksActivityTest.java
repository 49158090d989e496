/*
 * Tests the network list in NetworksActivity. Each scan result becomes a row with a signal icon,
 * the SSID, and a mask, "FREE" or a saved password. open feeds scan results to WifiManager as
 * SSID, level and capabilities triples, then builds the screen. row reaches a bound row through
 * the RecyclerView, and assertRow checks that row's icon, texts and password colour. Tapping a
 * secured network with no saved password starts HackActivity. An open network or one already
 * unlocked gets a dialog explaining why not, and each such dialog leads to an interstitial.
 */
package com.tordato.simulator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordato.simulator.R;
import com.tordato.simulator.core.ui.PreferencesStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworksActivityTest {
    /**
     * A WPA2-PSK capabilities string marks a secured network. Plain "[ESS]" carries no security,
     * which the list shows as "FREE".
     */
    private static final String WPA = "[WPA2-PSK-CCMP][ESS]";
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferencesStore store = new PreferencesStore(app);

    @Test
    public void listsEveryScanResultWithItsIconAndPassword() {
        store.savePasswordFor("Office", "s3cretPw");
        // Home is secured with no saved password, Cafe is open, and Office has a saved password.
        // Levels -45, -70 and -85 fall into three different icon bands.
        NetworksActivity networks = open("Home", -45, WPA, "Cafe", -70, "[ESS]", "Office", -85, WPA);
        // A secured network with no known password shows nine asterisks in white.
        assertRow(networks, 0, "wifi_small", "Home", "*********", Color.WHITE);
        assertRow(networks, 1, "wifi_small_3", "Cafe", "FREE", app.getColor(R.color.colorAccent));
        assertRow(networks, 2, "wifi_small_4", "Office", "s3cretPw", app.getColor(R.color.colorAccent));
        assertEquals("loaded", ShadowLog.getLogsForTag("AdView").get(0).msg);
    }

    @Test
    public void signalLevelPicksTheIcon() {
        // The levels sit on each side of every boundary. Traced: -50 gives wifi_small, -51 to -65
        // give wifi_small_2, -66 to -80 give wifi_small_3, and -81 gives wifi_small_4.
        NetworksActivity networks = open("a", -50, WPA, "b", -51, WPA, "c", -65, WPA, "d", -66, WPA, "e", -80, WPA, "f", -81, WPA);
        String[] icons = {"wifi_small", "wifi_small_2", "wifi_small_2", "wifi_small_3", "wifi_small_3", "wifi_small_4"};
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = row(networks, i).findViewById(R.id.image_status);
            assertEquals(icons[i], app.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId()));
        }
    }

    @Test
    public void storedPasswordsAreIgnoredWhileErasable() {
        store.savePasswordFor("Home", "s3cretPw");
        // While erasable, the saved password is masked, and tapping the row opens the hack screen
        // again instead of a dialog.
        store.setErasable(true);
        NetworksActivity networks = open("Home", -45, WPA);
        assertEquals("*********", ((TextView) row(networks, 0).findViewById(R.id.text_password)).getText().toString());
        row(networks, 0).performClick();
        assertEquals("Home", shadowOf(app).getNextStartedActivity().getStringExtra("ssid"));
    }

    @Test
    public void rowTapsOpenTheHackScreenOrSayWhyNot() {
        store.savePasswordFor("Office", "s3cretPw");
        NetworksActivity networks = open("Home", -45, WPA, "Cafe", -70, "[ESS]", "Office", -85, WPA);

        // Home is secured and has no saved password, so its tap starts HackActivity with the SSID
        // as the "ssid" extra.
        row(networks, 0).performClick();
        Intent hack = shadowOf(app).getNextStartedActivity();
        assertEquals(HackActivity.class.getName(), app.getPackageManager().resolveActivity(hack, 0).activityInfo.name);
        assertEquals("Home", hack.getStringExtra("ssid"));

        row(networks, 1).performClick();
        closeDialogSaying("Current network is free.");
        row(networks, 2).performClick();
        closeDialogSaying("You have already unlocked this network before.");
        // Across the two refusals exactly two interstitials were logged, one per dialog.
        assertEquals(2, ShadowLog.getLogsForTag("StandIn").stream().filter(log -> log.msg.startsWith("interstitial")).count());
    }

    private NetworksActivity open(Object... results) {
        List<ScanResult> scan = new ArrayList<>();
        // Arguments are read in triples. A count that isn't a multiple of three throws
        // ArrayIndexOutOfBoundsException, and a value of the wrong type throws ClassCastException.
        for (int i = 0; i < results.length; i += 3) {
            ScanResult result = new ScanResult();
            result.SSID = (String) results[i];
            result.level = (Integer) results[i + 1];
            result.capabilities = (String) results[i + 2];
            scan.add(result);
        }
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(scan);
        NetworksActivity networks = Robolectric.buildActivity(NetworksActivity.class).setup().get();
        // Idle so that work posted during setup has run before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return networks;
    }

    private static View row(NetworksActivity networks, int position) {
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, and this
        // line would then throw, so a position must be one the RecyclerView has bound.
        return ((RecyclerView) networks.findViewById(R.id.recycler_view_networks)).findViewHolderForAdapterPosition(position).itemView;
    }

    private void assertRow(NetworksActivity networks, int position, String icon, String ssid, String password, int color) {
        View row = row(networks, position);
        ImageView image = row.findViewById(R.id.image_status);
        TextView passwordText = row.findViewById(R.id.text_password);
        // getCreatedFromResId gives the drawable's resource id. Its entry name is compared, so the
        // check doesn't depend on generated id values.
        assertEquals(icon, app.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId()));
        assertEquals(ssid, ((TextView) row.findViewById(R.id.text_ssid)).getText().toString());
        assertEquals(password, passwordText.getText().toString());
        // The colour separates a masked password (white) from a shown password or "FREE" (accent
        // colour).
        assertEquals(color, passwordText.getCurrentTextColor());
    }

    private static void closeDialogSaying(String message) {
        // Only the latest dialog is checked, so call this right after the click that opens it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
