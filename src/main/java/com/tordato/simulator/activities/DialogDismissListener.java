/*
 * Adapts a HackActivity to a dialog click listener: any button click forwards the dialog and the
 * clicked button index unchanged to the activity's leaveHacking.
 */
package com.tordato.simulator.activities;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    private final HackActivity activity;

    private DialogDismissListener(HackActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(HackActivity activity) {
        return new DialogDismissListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.leaveHacking(dialog, which);
    }
}
