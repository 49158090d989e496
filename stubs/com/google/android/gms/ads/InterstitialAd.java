/*
 * Stand-in for the mobile ads SDK's interstitial (the real SDK and its ad service are not served
 * here). loadAd makes it loaded; show spends it and reports opened, then closed, to the listener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("StandIn", "interstitial " + adUnitId + " shown and closed");
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
