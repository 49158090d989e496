package com.tordato.simulator.activities;

/**
 * Defers animateAndShowPassword with the password captured at creation, for posting to a handler
 * or view.
 */
final class UnlockRunnable implements Runnable {
    private final HackActivity activity;
    private final String password;

    private UnlockRunnable(HackActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    public static Runnable create(HackActivity activity, String password) {
        return new UnlockRunnable(activity, password);
    }

    @Override
    public void run() {
        activity.animateAndShowPassword(password);
    }
}
