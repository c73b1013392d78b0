/*
 * Help-screen click listener that returns to the grid screen, but only while
 * StaticStore.helpEnabled is true. Otherwise the tap does nothing.
 */
package com.vellanix.banking;

import android.content.Intent;
import android.view.View;

final class HelpClickListener
        implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        if (StaticStore.helpEnabled) {
            Intent gridIntent = MenuNavigator.buildGridScreenIntent(helpScreen.getApplicationContext());
            helpScreen.startActivity(gridIntent);
        }
    }

    HelpClickListener(final HelpScreen helpscreen) {
        helpScreen = helpscreen;
    }

    final HelpScreen helpScreen;
}
