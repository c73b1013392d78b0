package com.vellanix.banking;

import android.content.DialogInterface;

final class HelpDialogDismissListener
        implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (StaticStore.nextScreenCode == 209) {
            StaticStore.helpCounter--;
        }
    }

    HelpDialogDismissListener(final HelpScreen helpscreen) {
        helpScreen = helpscreen;
    }

    final HelpScreen helpScreen;
}
