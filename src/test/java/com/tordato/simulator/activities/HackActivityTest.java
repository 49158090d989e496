/*
 * Drives HackActivity for one SSID passed as the "ssid" extra. The screen writes its script text,
 * saves a generated password for that SSID in PreferencesStore and clears the erasable flag, then
 * shows a result dialog. awaitDialog both idles the main looper and sleeps between tries, so it
 * catches a dialog that appears only after wall-clock time has passed. The two tests cover the two
 * ways out: OK finishes the screen after an interstitial, and the negative button copies the
 * password to the clipboard and finishes.
 */
package com.tordato.simulator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HackActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferencesStore store = new PreferencesStore(app);

    @Test
    public void playsTheScriptThenOkLeavesThroughAnInterstitial() throws InterruptedException {
        // Erasable is set first so the test can see the screen clear it.
        store.setErasable(true);
        HackActivity hack = Robolectric.buildActivity(HackActivity.class, new Intent().putExtra("ssid", "Home")).setup().get();
        AlertDialog dialog = awaitDialog();

        // The code text is the text_code string formatted with the SSID, followed by exactly one
        // newline.
        assertEquals(app.getString(R.string.text_code, "Home") + "\n", ((TextView) hack.findViewById(R.id.text_code)).getText().toString());
        String password = store.getPasswordFor("Home");
        // The length is not fixed, but it must fall between 8 and 12 characters inclusive.
        assertTrue(password.length() >= 8 && password.length() <= 12);
        assertFalse(store.isErasable());
        assertEquals(app.getString(R.string.aleret_congratulation), shadowOf(dialog).getTitle().toString());
        assertEquals("Password generated: " + password, shadowOf(dialog).getMessage().toString());

        // Back is ignored while the result dialog is up; only its buttons leave the screen.
        hack.onBackPressed();
        assertFalse(hack.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idle so the work the click posted to the main looper runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hack.isFinishing());
        // The interstitial logs only when it was loaded, so this also proves HackActivity loaded
        // one before OK was pressed.
        assertTrue(ShadowLog.getLogsForTag("StandIn").stream().anyMatch(log -> log.msg.startsWith("interstitial")));
    }

    @Test
    public void copyPutsThePasswordOnTheClipboardThenLeaves() throws InterruptedException {
        HackActivity hack = Robolectric.buildActivity(HackActivity.class, new Intent().putExtra("ssid", "Cafe")).setup().get();
        awaitDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The store is read after the click, so the clipboard must hold the same password the
        // screen saved for Cafe.
        assertEquals(store.getPasswordFor("Cafe"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.msg_copied_to_clipboard), ShadowToast.getTextOfLatestToast());
        assertTrue(hack.isFinishing());
    }

    private static AlertDialog awaitDialog() throws InterruptedException {
        // 200 tries of about 100 ms each give the script roughly 20 seconds to reach its dialog.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(100);
        }
        // fail always throws, so the return below never runs; Java still requires it because it
        // can't see that fail throws.
        fail("no dialog after the script");
        return null;
    }
}
