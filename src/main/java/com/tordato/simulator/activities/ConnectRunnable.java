/*
 * Holds a HackActivity and a string fixed at creation, so that running it later passes that string
 * to setHackingText, for example when posted to a handler or view.
 */
package com.tordato.simulator.activities;

final class ConnectRunnable implements Runnable {
    private final HackActivity activity;
    private final String value;

    private ConnectRunnable(HackActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    public static Runnable create(HackActivity activity, String value) {
        return new ConnectRunnable(activity, value);
    }

    @Override
    public void run() {
        activity.setHackingText(value);
    }
}
