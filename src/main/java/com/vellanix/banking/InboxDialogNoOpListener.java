/*
 * Inbox dialog button whose onClick does nothing, leaving the dialog's own dismissal as its only
 * effect.
 */
package com.vellanix.banking;

import android.content.DialogInterface;

final class InboxDialogNoOpListener
        implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    InboxDialogNoOpListener(final Inbox inbox) {
        this.inbox = inbox;
    }

    final Inbox inbox;
}
