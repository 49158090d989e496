package com.tordato.simulator.core.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tordato.simulator.R;

/**
 * Shows the app's alert dialogs.
 */
public class DialogHelper {
    /**
     * May be called from any thread: the dialog is shown on the activity's UI thread.
     */
    public void showButtonsDialog(final Activity activity, final int titleRes, final String message,
                                  final int positiveRes, final int negativeRes,
                                  final DialogInterface.OnClickListener positiveListener,
                                  final DialogInterface.OnClickListener negativeListener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setTitle(titleRes)
                        .setMessage(message)
                        .setPositiveButton(positiveRes, positiveListener)
                        .setNegativeButton(negativeRes, negativeListener)
                        .setCancelable(false)
                        .show();
            }
        });
    }

    /**
     * Shows the message with a single OK button that reaches the listener.
     */
    public void showSimpleDialog(Activity activity, String title, String message,
                                 DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.alert_ok, listener)
                .show();
    }
}
