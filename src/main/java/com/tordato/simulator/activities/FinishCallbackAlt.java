/*
 * Behaves the same as FinishCallback under a separate class: when the ad manager calls onFinished,
 * the wrapped HackActivity is finished.
 */
package com.tordato.simulator.activities;

import com.tordato.simulator.core.ads.AdManager;

final class FinishCallbackAlt implements AdManager.AdCallback {
    private final HackActivity activity;

    private FinishCallbackAlt(HackActivity activity) {
        this.activity = activity;
    }

    public static AdManager.AdCallback create(HackActivity activity) {
        return new FinishCallbackAlt(activity);
    }

    @Override
    public void onFinished() {
        activity.finish();
    }
}
