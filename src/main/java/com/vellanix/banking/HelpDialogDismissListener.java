/*
 * Dialog button that moves StaticStore.listDepth back by one, but only when the current form is
 * 209. For any other form the click has no effect.
 */
package com.vellanix.banking;

import android.content.DialogInterface;

final class HelpDialogDismissListener
        implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (StaticStore.currentForm == 209) {
            StaticStore.listDepth--;
        }
    }

    HelpDialogDismissListener(final HelpScreen helpscreen) {
        helpScreen = helpscreen;
    }

    final HelpScreen helpScreen;
}
