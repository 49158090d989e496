/*
 * Receives a broadcast, logs a URL-decoded description of its intent, turns on debug logging,
 * queues an INSTALL tracking request and starts the sending service by action within this package.
 * The intent's contents are only logged; the queued request carries no extra parameters.
 */
package com.fentalix.tracking.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class TrackingReferrerReceiver extends BroadcastReceiver {

    /**
     * Appends the action, the data and each extra as key=value followed by a space. A null intent
     * gives an empty string, and an intent with no extras ends after "extras: ".
     */
    public static String describeIntent(Intent intent) {
        String desc;
        if (intent == null) {
            desc = "";
        } else {
            StringBuilder b = new StringBuilder();
            b.append("action: ")
                    .append(intent.getAction())
                    .append(" data: ")
                    .append(intent.getDataString())
                    .append(" extras: ");
            if (intent.getExtras() != null) {
                for (String key : intent.getExtras().keySet()) {
                    b.append(key).append("=").append(intent.getExtras().get(key)).append(" ");
                }
            }
            desc = b.toString();
        }
        return desc;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.d(TrackingConfig.logTag, "TrackingReferrerReceiver: " +  URLDecoder.decode(describeIntent(intent), "utf-8"));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        TrackingConfig.setDebug(true);
        // The request is queued before the service starts, so the service's drain loop finds
        // it.
        RestService.enqueue(new TrackingRequest(TrackingRequest.RequestType.INSTALL, null));
        Intent trackingIntent = new Intent("send_service_start");
        trackingIntent.setPackage(context.getPackageName());
        context.startService(trackingIntent);
    }
}
