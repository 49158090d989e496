/*
 * Stand-in for the mobile ads SDK (the real SDK and its ad service are not served here).
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
