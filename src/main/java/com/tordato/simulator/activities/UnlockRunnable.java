package com.tordato.simulator.activities;

/**
 * Defers animateAndShowPassword with the SSID captured at creation, for posting to a handler or
 * view.
 */
final class UnlockRunnable implements Runnable {
    private final HackActivity activity;
    private final String ssid;

    private UnlockRunnable(HackActivity activity, String ssid) {
        this.activity = activity;
        this.ssid = ssid;
    }

    public static Runnable create(HackActivity activity, String ssid) {
        return new UnlockRunnable(activity, ssid);
    }

    @Override
    public void run() {
        activity.animateAndShowPassword(ssid);
    }
}
