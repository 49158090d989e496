/*
 * Stand-in for the offerwall SDK's placement (the real SDK and its service are not served here).
 * requestContent succeeds and makes the content ready; showContent reports shown, then dismissed.
 */
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentReady;

    public TJPlacement(Context context, String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        listener.onRequestSuccess(this);
        contentReady = true;
        listener.onContentReady(this);
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        Log.i("StandIn", "placement " + name + " shown and dismissed");
        listener.onContentShow(this);
        listener.onContentDismiss(this);
    }
}
