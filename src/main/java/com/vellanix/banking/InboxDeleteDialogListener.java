/*
 * Confirmation button for the inbox. delIndex is passed to Inbox.buildDeleteIntent to choose what
 * is deleted, except the value 100, which logs out instead. A null delete intent means there is
 * nothing to delete and shows a toast.
 */
package com.vellanix.banking;

import android.content.DialogInterface;
import android.content.Intent;

final class InboxDeleteDialogListener
        implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (delIndex != 100) {
            inbox.getApplicationContext();
            Intent deleteIntent = inbox.buildDeleteIntent(delIndex);
            if (deleteIntent != null) {
                inbox.startActivity(deleteIntent);
            } else {
                StaticStore.showToast(inbox.getApplicationContext(), "No Messages to delete");
            }
        } else if (delIndex == 100) {
            Intent logoutIntent = MenuNavigator.buildLogoutIntent(inbox);
            inbox.startActivity(logoutIntent);
        }
    }

    InboxDeleteDialogListener(final Inbox inbox, final int delIndex) {
        this.inbox = inbox;
        this.delIndex = delIndex;
    }

    final Inbox inbox;

    /**
     * Fixed when the dialog is built; 100 selects logout rather than a delete.
     */
    private final int delIndex;
}
