/*
 * Reports whether the device has an active network that is connected or connecting. Also supplies
 * a shared touch listener that dims a view while it is pressed.
 */
package com.fentalix.tracking.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class ConnectivityUtils {
    /**
     * Returns false for a null context or when the network lookup throws. The result is logged on
     * every call.
     */
    public static boolean isOnline(Context ctx) {
        boolean isOnline = false;
        if (ctx != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {
                    isOnline = true;
                } else {
                    isOnline = false;
                }

            } catch (Exception e) {
                Log.e("Utils", "", e);
            }
        }
        Log.d("Utils", "isOnline: " + isOnline);
        return isOnline;
    }

    /**
     * Sets alpha to 0.8 on press and back to 1 on release, outside or cancel. Returning false lets
     * the view still handle the touch, for example as a click.
     */
    public static View.OnTouchListener touchAlphaListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.8f);
            } else if (ev.getAction() == MotionEvent.ACTION_UP ||
                    ev.getAction() == MotionEvent.ACTION_OUTSIDE ||
                    ev.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1);
            }
            return false;
        }
    };
}
