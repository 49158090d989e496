package com.tordato.simulator.core.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads one screen's banner and interstitial, and follows the screen's pause, resume and destroy.
 */
public class AdManager {
    /**
     * Told when the interstitial is closed, or at once when none could be shown.
     */
    public interface AdCallback {
        void onFinished();
    }

    private final Context context;
    private AdView banner;
    private InterstitialAd interstitial;

    public AdManager(Context context) {
        this.context = context;
    }

    public void loadBanner(AdView adView) {
        banner = adView;
        banner.loadAd(new AdRequest.Builder().build());
    }

    public void initInterstitial(String adUnitId) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(adUnitId);
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial() {
        showInterstitialWithCallback(null);
    }

    public void showInterstitialWithCallback(final AdCallback callback) {
        if (interstitial == null || !interstitial.isLoaded()) {
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A shown interstitial is spent; the next one is loaded for the following call.
                interstitial.loadAd(new AdRequest.Builder().build());
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
        interstitial.show();
    }

    public void pause() {
        if (banner != null) {
            banner.pause();
        }
    }

    public void resume() {
        if (banner != null) {
            banner.resume();
        }
    }

    public void destroy() {
        if (banner != null) {
            banner.destroy();
        }
    }
}
