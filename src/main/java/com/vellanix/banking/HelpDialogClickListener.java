/*
 * Dialog button on the help screen that clears StaticStore.helpExiting if it is set. It then
 * starts the logout intent built from the stored context, whatever the flag held.
 */
package com.vellanix.banking;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class HelpDialogClickListener
        implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StaticStore.flushLog();

        if (StaticStore.helpExiting) {
            StaticStore.helpExiting = false;
        }

        Intent logoutIntent = MenuNavigator.buildLogoutIntent(context);
        helpScreen.startActivity(logoutIntent);
    }

    HelpDialogClickListener(final HelpScreen helpscreen, final Context context) {
        helpScreen = helpscreen;
        this.context = context;
    }

    final HelpScreen helpScreen;

    private final Context context;
}
