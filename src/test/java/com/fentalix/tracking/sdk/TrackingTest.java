/*
 * Robolectric tests of the tracking SDK. An INSTALL_REFERRER broadcast must start RestService. The
 * service posts the event to a local TrackingServer, or stores it in EventDatabase when the post
 * fails. The tests also cover TrackingRequest's handling of answer codes, parameter encoding and
 * ConnectivityUtils. deviceHasAnId runs before each test, so every request body carries a known
 * ANDROID_ID.
 */
package com.fentalix.tracking.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.fentalix.tracking.sdk.util.ConnectivityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import trackingserver.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    /**
     * Read from the https.proxyPort system property, where the tests start their TrackingServer.
     * If the property is missing, unboxing null fails while the class loads.
     */
    private static final int PORT = Integer.getInteger("https.proxyPort");
    /**
     * The expected request body: package name first, then device id.
     */
    private static final String BODY = "package_name=com.tordato.simulator&device_id=5f2b8c0d41e9a7b3";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void deviceHasAnId() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b8c0d41e9a7b3");
    }

    @Test
    public void installReferrerReachesTheTrackingServer() throws Exception {
        TrackingServer server = new TrackingServer(PORT);
        try {
            sendReferrerAndRunTheService("utm_source%3Dads");
            assertEquals(1, server.events().size());
            assertEquals("com.tordato.simulator", server.events().get(0).get("package_name"));
            assertEquals("5f2b8c0d41e9a7b3", server.events().get(0).get("device_id"));
        } finally {
            server.stop();
        }
        assertTrue(TrackingConfig.isDebug());
        // "utm_source%3Dads" is expected to be logged decoded, as "utm_source=ads" followed by a
        // space.
        assertTrue(ShadowLog.getLogsForTag(TrackingConfig.logTag).get(0).msg.contains("referrer=utm_source=ads "));
        assertEquals(0, storedEvents().getCount());
    }

    @Test
    public void eventThatCannotBeSentIsStored() throws Exception {
        sendReferrerAndRunTheService("utm_source%3Dads");
        Cursor stored = storedEvents();
        assertTrue(stored.moveToFirst());
        assertEquals("/track", stored.getString(0));
        assertEquals(BODY, stored.getString(1));
        EventDatabase.insertEvent(null, "/track", BODY);
    }

    @Test
    public void referrerThatIsNotPercentEncodedIsStillTracked() throws Exception {
        // "100%" is not valid percent-encoding, yet the event is still made and stored.
        sendReferrerAndRunTheService("100%");
        assertTrue(storedEvents().moveToFirst());
    }

    @Test
    public void sendCountsOkAndBadRequestAsSentAndNothingElse() throws Exception {
        AtomicInteger code = new AtomicInteger();
        AtomicInteger requests = new AtomicInteger();
        // each answer has no body, so an error answer has no error stream
        TrackingServer server = new TrackingServer(PORT, exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(code.get(), -1);
            exchange.close();
        });
        try {
            int[] codes = {200, 400, 503};
            boolean[] sent = {true, true, false};
            for (int i = 0; i < codes.length; i++) {
                code.set(codes[i]);
                assertEquals(sent[i], new TrackingRequest(TrackingRequest.RequestType.INSTALL, null).send(app));
            }
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            assertFalse(new TrackingRequest(TrackingRequest.RequestType.INSTALL, null).send(app));
            assertEquals(3, requests.get());
        } finally {
            server.stop();
        }
    }

    @Test
    public void buildParamsEncodesValuesAndKeepsKeys() {
        // Values are form-encoded ("a b&c" becomes "a+b%26c") and appended after BODY with '&'.
        // The key is left as is.
        assertEquals(BODY + "&src=a+b%26c", TrackingRequest.RequestType.INSTALL.buildParams(app, Collections.singletonMap("src", "a b&c")));
    }

    @Test
    public void connectivityUtilsReportsTheNetworkAndDimsPressedViews() {
        assertFalse(ConnectivityUtils.isOnline(null));
        assertTrue(ConnectivityUtils.isOnline(app));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(ConnectivityUtils.isOnline(app));

        View view = new View(app);
        view.setClickable(true);
        view.setOnTouchListener(ConnectivityUtils.touchAlphaListener);
        // the view still takes the touch: it is pressed, as for a click
        assertTrue(view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN)));
        assertTrue(view.isPressed());
        assertEquals(0.8f, view.getAlpha(), 0);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertEquals(1f, view.getAlpha(), 0);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL));
        assertEquals(1f, view.getAlpha(), 0);
    }

    /**
     * Runs the main looper so the receiver runs and starts a service, checks that the manifest
     * resolves that intent to RestService, then waits up to 300 × 100 ms for stopSelf. Unlike the
     * launcher, it does not run the looper while waiting.
     */
    private void sendReferrerAndRunTheService(String referrer) throws InterruptedException {
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName()).putExtra("referrer", referrer));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RestService.class.getName(), app.getPackageManager().resolveService(started, 0).serviceInfo.name);
        ServiceController<RestService> service = Robolectric.buildService(RestService.class, started).create().startCommand(0, 1);
        for (int i = 0; i < 300 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
            Thread.sleep(100);
        }
        service.destroy();
    }

    /**
     * Column order matters: the tests read event_name as index 0 and params as index 1.
     */
    private Cursor storedEvents() {
        return new EventDatabase(app).getReadableDatabase().rawQuery("select event_name, params from events", null);
    }

    private static MotionEvent touch(int action) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0);
    }
}
