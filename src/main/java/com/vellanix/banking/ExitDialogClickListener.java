/*
 * Handles a dialog button on the grid screen. If an SMS permission request is pending, it turns
 * SMS on, starts the SMS flow and runs a one-second LoadingTask. Otherwise it restarts
 * SplashScreen with an EXIT extra and the global exit flag set.
 */
package com.vellanix.banking;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class ExitDialogClickListener
        implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (activity.smsPermissionRequested) {
            activity.smsEnabled = true;
            GridScreenViewActivation.startSmsFlow(activity);
            (new LoadingTask(activity)).execute(new Void[0]);
            return;
        }
        Intent intent = new Intent(context, com.vellanix.banking.SplashScreen.class);
        intent.putExtra("EXIT", true);
        StaticStore.exitRequested = true;
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing SplashScreen in the
        // task instead of stacking a new one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    ExitDialogClickListener(final GridScreenViewActivation gridScreenViewActivation, final Context context) {
        activity = gridScreenViewActivation;
        this.context = context;
    }

    final GridScreenViewActivation activity;

    private final Context context;
}
