/*
 * Dialog button listener with an empty onClick, for buttons whose only effect is the dialog's own
 * dismissal.
 */
package com.vellanix.banking;

import android.content.DialogInterface;

final class GridDialogNoOpListener
        implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    GridDialogNoOpListener(final GridScreenViewActivation gridScreenViewActivation) {
        activity = gridScreenViewActivation;
    }

    final GridScreenViewActivation activity;
}
