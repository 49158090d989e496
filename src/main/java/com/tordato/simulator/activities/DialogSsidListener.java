package com.tordato.simulator.activities;

import android.content.DialogInterface;

/**
 * Forwards a dialog button click to copyToClipboard, passing the SSID captured when the listener
 * was made.
 */
final class DialogSsidListener implements DialogInterface.OnClickListener {
    private final HackActivity activity;
    private final String ssid;

    private DialogSsidListener(HackActivity activity, String ssid) {
        this.activity = activity;
        this.ssid = ssid;
    }

    public static DialogInterface.OnClickListener create(HackActivity activity, String ssid) {
        return new DialogSsidListener(activity, ssid);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.copyToClipboard(ssid, dialog, which);
    }
}
