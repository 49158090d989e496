package com.tordato.simulator.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

/**
 * Starts activities with a scale-up animation from the view that was tapped.
 */
public class AnimationHelper {
    /**
     * Finishes the calling activity afterwards when finish is true.
     */
    public void startWithAnimation(Activity activity, View view, Intent intent, boolean finish) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0,
                view.getWidth(), view.getHeight());
        ActivityCompat.startActivity(activity, intent, options.toBundle());
        if (finish) {
            activity.finish();
        }
    }
}
