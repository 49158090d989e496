/*
 * Tests MainActivity with an ANDROID_ID set. The first test checks that the offers text is
 * rendered from HTML and the banner loads. It then checks that the offers button shows the
 * offerwall placement and the search button starts NetworksActivity. The second test follows the
 * currency flow: the offerwall connects during onCreate, and on resume the whole Tapjoy balance is
 * spent and logged as a reward. messages reads ShadowLog by tag, and balance reads the current
 * Tapjoy balance.
 */
package com.tordato.simulator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.widget.TextView;

import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.Tapjoy;
import com.tordato.simulator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void deviceHasAnId() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b8c0d41e9a7b3");
    }

    @Test
    public void mainScreenShowsOffersAndOpensTheOfferwallAndTheNetworks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String offers = ((TextView) main.findViewById(R.id.text_offers)).getText().toString();
        // Comparing against Html.fromHtml of the raw string, and checking that no '<' remains,
        // proves the markup was rendered rather than shown as text.
        assertEquals(Html.fromHtml(app.getString(R.string.action_offers)).toString(), offers);
        assertFalse(offers.contains("<"));
        assertTrue(messages("AdView").contains("loaded"));

        main.findViewById(R.id.button_offers).performClick();
        // The placement shows only when its content is ready, so seeing onContentShow also proves
        // requestContent ran before the click.
        assertTrue(messages("TAPJOY!!").contains("onContentShow"));
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.button_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NetworksActivity.class.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    @Test
    public void offerwallConnectsAtCreationAndSpendsTheBalanceOnReturn() {
        // The award happens before create, so the balance is already 5 when the activity connects
        // and resumes.
        Tapjoy.awardCurrency(5);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        assertTrue(messages("TAPJOY!!").contains("onConnectSuccess"));
        // Creation alone connects but spends nothing, so all 5 coins are still there.
        assertEquals(5, balance());

        main.start().resume();
        // Resuming spends the full balance: 5 becomes 0, and a "REWARD 5" line is logged under
        // TAPJOY.
        assertEquals(0, balance());
        assertTrue(messages("TAPJOY").contains("REWARD 5"));
    }

    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static int balance() {
        // A one-element array lets the anonymous listener write the result. This works because
        // getCurrencyBalance calls the listener on the same thread before it returns.
        int[] balance = new int[1];
        Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {
            @Override
            public void onGetCurrencyBalanceResponse(String currencyName, int amount) {
                balance[0] = amount;
            }

            @Override
            public void onGetCurrencyBalanceResponseFailure(String error) {
            }
        });
        return balance[0];
    }
}
