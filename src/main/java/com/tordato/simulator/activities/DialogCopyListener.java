package com.tordato.simulator.activities;

import android.content.DialogInterface;

/**
 * Forwards a dialog button click to copyToClipboard, passing the password captured when the
 * listener was made.
 */
final class DialogCopyListener implements DialogInterface.OnClickListener {
    private final HackActivity activity;
    private final String password;

    private DialogCopyListener(HackActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    public static DialogInterface.OnClickListener create(HackActivity activity, String password) {
        return new DialogCopyListener(activity, password);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.copyToClipboard(password, dialog, which);
    }
}
