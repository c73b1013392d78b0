/*
 * Handles the grid screen's option menu, told apart by view id 0, 1 and 2: About, a version check,
 * and help. Nothing happens unless the session check passes. The version-check item writes a
 * request into StaticStore.requestTable slot 220 and sets formCode and currentForm before starting
 * DynamicCanvas. Any other id is ignored.
 */
package com.vellanix.banking;

import android.content.Intent;
import android.view.View;

final class GridMenuClickListener
        implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        boolean sessionActive = StaticStore.menunav.checkSessionExpiry(activity);
        if (!sessionActive) {
            return;
        }

        if (v.getId() == 0) {
            Intent aboutIntent = MenuNavigator.buildAboutIntent(activity.getApplicationContext());
            activity.startActivity(aboutIntent);
        } else if (v.getId() == 1) {
            // updatePending is set true here, whereas a grid-button tap sets it false.
            StaticStore.gridActionPending = true;
            StaticStore.updatePending = true;

            // 99 lies outside the 0 to 5 values that GridButtonClickListener assigns.
            StaticStore.loginMode = 99;

            // Unlike the grid buttons, roaming is not considered: only isOnline and isWifi both
            // false lead to form 154.
            if (!StaticStore.isOnline && !StaticStore.isWifi) {
                StaticStore.currentForm = 154;
                Intent canvasIntent = new Intent(activity,
                                       com.vellanix.banking.DynamicCanvas.class);
                activity.startActivity(canvasIntent);
            } else {
                // An unregistered device that is online with GPRS gets the same GPRS-check request
                // the grid buttons build. Every other connected case sends the version request
                // instead.
                if (StaticStore.isOnline && StaticStore.gprsEnabled && !StaticStore.isRegistered) {
                    StaticStore.requestTable[220] =
                            new String[]{"GPRS Check", "APGC", "BVD:"
                                    + StaticStore.appVersion + "#"
                                    + StaticStore.sessionId + "#"
                                    + StaticStore.clientId + "#"
                                    + StaticStore.terminalId, "", "1", "false", "false", "N"};
                    StaticStore.formCode = "APGC";
                    StaticStore.currentForm = 220;
                    Intent canvasIntent = new Intent(activity, com.vellanix.banking.DynamicCanvas.class);
                    activity.startActivity(canvasIntent);
                } else {

                    // This entry has ten fields, two more than the GPRS-check and feedback
                    // entries, with appVersion as the third.
                    StaticStore.requestTable[220] =
                            new String[]{"Version Update", "APBV;N", StaticStore.appVersion,
                                         "ARD", "", "", "2", "false", "false", "N"};

                    StaticStore.formCode = "APBV";
                    StaticStore.currentForm = 220;
                    Intent canvasIntent = new Intent(activity, com.vellanix.banking.DynamicCanvas.class);
                    activity.startActivity(canvasIntent);
                }
            }
        } else if (v.getId() == 2) {
            // HelpScreen receives its title and index as string extras.
            Intent helpIntent = new Intent(activity, HelpScreen.class);
            helpIntent.putExtra("title", "");
            helpIntent.putExtra("index", "9840");
            activity.startActivity(helpIntent);
        }
    }

    GridMenuClickListener(final GridScreenViewActivation gridScreenViewActivation) {
        activity = gridScreenViewActivation;
    }

    final GridScreenViewActivation activity;
}
