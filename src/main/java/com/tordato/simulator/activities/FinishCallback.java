/*
 * Ad callback that finishes the wrapped HackActivity when the ad manager calls onFinished, so the
 * screen closes only on that signal.
 */
package com.tordato.simulator.activities;

import com.tordato.simulator.core.ads.AdManager;

final class FinishCallback implements AdManager.AdCallback {
    private final HackActivity activity;

    private FinishCallback(HackActivity activity) {
        this.activity = activity;
    }

    public static AdManager.AdCallback create(HackActivity activity) {
        return new FinishCallback(activity);
    }

    @Override
    public void onFinished() {
        activity.finish();
    }
}
