/*
 * Stand-in for the mobile ads SDK's listener (the real SDK is not served here).
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
