/*
 * Stand-in for the mobile ads SDK's banner view (the real SDK and its ad service are not served
 * here): an empty frame that layouts can hold, logging each call under the tag AdView.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.d("AdView", "loaded");
    }

    public void pause() {
        Log.d("AdView", "paused");
    }

    public void resume() {
        Log.d("AdView", "resumed");
    }

    public void destroy() {
        Log.d("AdView", "destroyed");
    }
}
